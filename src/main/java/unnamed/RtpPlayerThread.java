/*
 * Receives RTP packets on a UDP port and hands each to a video or an audio decoder by payload
 * type, on a thread at urgent-audio priority. setup must run before start, because run starts only
 * the decoders that setup created. mode picks them: 227 both, 226 audio only, 229 video only. One
 * RtpPacket is reused for every datagram. decoderLock keeps shutdown from stopping and clearing
 * the decoders while a packet is being handed to them.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.net.SocketTimeoutException;

//
// 用于处理RTP Packet Thread,对RTP数据进行编解码
//


public class RtpPlayerThread extends Thread {

    private RtpReceiver receiver;

    private volatile boolean stopped = false;

    //decode video frames to a surface
    private VideoDecoder videoRenderer;

    //decode audio frames
    private AudioDecoderWrapper audioDecoder;

    private boolean paused = false;

    private boolean videoEnabled = true;

    /**
     * Reused for each receive; its buffer is overwritten by the next datagram.
     */
    private RtpPacket packet;

    private final Object decoderLock = new Object();

    public RtpPlayerThread() {
        receiver = new RtpReceiver();
        packet = new RtpPacket();
    }

    public int getPort() {
        return receiver != null ? receiver.getPort() : 0;
    }

    public int getLocalPort() {
        return receiver != null ? receiver.getPort() : 0;
    }


    public void setup(Surface renderer, int audioCodecType, int mode) {
        if (227 == mode) {
            videoRenderer = new VideoDecoder(renderer);
            audioDecoder = new AudioDecoderWrapper(audioCodecType);
        } else if (226 == mode) {
            audioDecoder = new AudioDecoderWrapper(audioCodecType);
        } else if (229 == mode) {
            videoRenderer = new VideoDecoder(renderer);
        }
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        if (videoRenderer != null)
            videoRenderer.start();

        if (audioDecoder != null)
            audioDecoder.start();

        receiveLoop();
    }

    private void receiveLoop() {

        while (!stopped) {
            try {
                receiver.receive(packet); //阻塞直到获取一包或者超时抛出异常  代表5秒内没有接受一包数据

            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                continue;
            } catch (IOException e) {
                // After shutdown closes the socket, receive throws here, and the loop then sees
                // stopped and exits.
                e.printStackTrace();
                continue;
            }

            int packetLen = packet.getLength();

            // A datagram of 12 bytes or less carries no payload and ends the loop.
            if (packetLen <= 12) {
                break;
            }

            int pt = packet.getPayloadType();

            synchronized (decoderLock) {
                // Rechecked under the lock because shutdown may have stopped and nulled the
                // decoders since the loop test.
                if (stopped) {
                    break;
                }
                // Payload type 30 goes to video and 28 to audio; other types are dropped.
                if (pt == 30 && videoEnabled && !paused) {
                    if (videoRenderer != null) {
                        videoRenderer.pushFrame(packet);
                    }
                } else if (pt == 28 && !paused) {
                    if (audioDecoder != null && packet.getPayloadLength() > 0)
                        audioDecoder.decode(packet);
                }
            }
        }

        Log.i("NQRtpPlayerThread", "receiveRtpLoop exit");
    }


    public void shutdown() {
        // Set before closing the socket so the loop exits instead of retrying after receive fails.
        stopped = true;
        if (receiver != null)
            receiver.close();

        synchronized (decoderLock) {
            if (videoRenderer != null) {
                videoRenderer.stop();
                videoRenderer = null;
            }

            if (audioDecoder != null) {
                audioDecoder.stop();
                audioDecoder = null;
            }
        }
    }


    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        if (videoRenderer != null && !videoEnabled) {
            videoRenderer.flush();
        }
    }

    public boolean isStopped() {
        return stopped;
    }


    public AudioTrack getAudioTrack() {
        return audioDecoder != null ? audioDecoder.getAudioTrack() : null;
    }
}
