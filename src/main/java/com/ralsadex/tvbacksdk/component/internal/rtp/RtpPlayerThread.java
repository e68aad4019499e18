/*
 * Runs a loop on its own thread that reads RTP datagrams from one RtpSocket into a single reused
 * RtpPacket and passes each to the video or audio decoder by payload type. config must run before
 * start, because run starts only the decoders it finds. exit is called from another thread; it
 * ends the loop and releases the decoders. A shared lock keeps that release from overlapping a
 * decode call.
 */
package com.ralsadex.tvbacksdk.component.internal.rtp;

import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import com.ralsadex.tvbacksdk.component.internal.audio.AudioDecoderWrapper;
import com.ralsadex.tvbacksdk.component.internal.vedio.VideoDecoderWrapper;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class RtpPlayerThread extends Thread {
    private static final String TAG = "RtpPlayerThread";

    private volatile boolean isExit = false;
    private volatile boolean isPaused = false;
    private boolean videoRender = true;

    private RtpSocket mRtpSocket;
    private RtpPacket mRtpPacket;
    private VideoDecoderWrapper mVideoDecoderWrapper;
    private AudioDecoderWrapper mAudioPlayer;
    private final Object mDecoderLock = new Object();

    public RtpPlayerThread() {
        mRtpSocket = new RtpSocket();
        mRtpPacket = new RtpPacket();
    }

    public int getAudioPort() {
        // Audio and video share one socket, so this and getVideoPort return the same port, and the
        // streams are told apart by payload type.
        return (mRtpSocket != null) ? mRtpSocket.getPort() : 0;
    }

    public int getVideoPort() {
        return (mRtpSocket != null) ? mRtpSocket.getPort() : 0;
    }

    public void config(Surface surface,int audioCodeType,int functionCode) {
        // 227: video and audio, 226: audio only, 229: video only
        if (227 == functionCode) {
            mVideoDecoderWrapper = new VideoDecoderWrapper(surface);
            mAudioPlayer = new AudioDecoderWrapper(audioCodeType);
        } else if (226 == functionCode) {
            mAudioPlayer = new AudioDecoderWrapper(audioCodeType);
        } else if (229 == functionCode) {
            mVideoDecoderWrapper = new VideoDecoderWrapper(surface);
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        if (mVideoDecoderWrapper != null) {
            mVideoDecoderWrapper.play();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.play();
        }
        receiveRtpLoop();
    }

    private void receiveRtpLoop() {
        while (!isExit) {
            try {
                mRtpSocket.receive(mRtpPacket);
            } catch (SocketTimeoutException ex) {
                ex.printStackTrace();
                // The socket has a 5-second timeout, so a quiet stream still comes back here to
                // recheck isExit.
                continue;
            } catch (IOException ex) {
                ex.printStackTrace();
                // Once exit closes the socket, receive throws here and the loop ends at the next
                // isExit check.
                continue;
            }

            if (mRtpPacket.getLength() <= RtpPacket.MIN_PACKET_LEN) {
                // A datagram of 12 bytes or fewer, either a bare header or nothing, ends the loop
                // for good.
                break;
            }

            int payloadType = mRtpPacket.getPayloadType();

            synchronized (mDecoderLock) {
                // exit may have released the decoders while this thread waited for the lock, so
                // the flag is checked again before they are used.
                if (isExit) {
                    break;
                }
                if(payloadType == RtpPacket.TCL_VIDEO_TYPE && videoRender && !isPaused) {
                    if (mVideoDecoderWrapper!=null){
                        mVideoDecoderWrapper.parseRtpPacket(mRtpPacket);
                    }
                } else if (payloadType == RtpPacket.TCL_AUDIO_TYPE && !isPaused) {
                    if (mAudioPlayer!=null&& mRtpPacket.getPayloadLength() > 0){
                        mAudioPlayer.parseRtpPacket(mRtpPacket);
                    }
                }
            }
        }
        Log.i("NQRtpPlayerThread","receiveRtpLoop exit");
    }

    public void exit() {
        isExit = true;

        if (mRtpSocket != null) {
            // Closing the socket unblocks a receive that is waiting for data.
            mRtpSocket.close();
        }

        // Waits for any decode in progress to finish before the decoders are stopped and dropped.
        synchronized (mDecoderLock) {
            if (mVideoDecoderWrapper != null) {
                mVideoDecoderWrapper.stop();
                mVideoDecoderWrapper =null;
            }

            if (mAudioPlayer != null) {
                mAudioPlayer.release();
                mAudioPlayer = null;
            }
        }
    }

    public void switchVideo(boolean needPlayVideo){
        videoRender = needPlayVideo;
        // While video is off, video packets are skipped and the surface is cleared.
        if(mVideoDecoderWrapper !=null && !videoRender){
            mVideoDecoderWrapper.clearSurface();
        }
    }

    public void pause() {
        // Toggles instead of setting, so a second call resumes; while paused, packets are still
        // received but dropped.
        isPaused = !isPaused;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isExit() {
        return isExit;
    }

    public AudioTrack getAudioTrack() {
        if (mAudioPlayer != null) {
            return mAudioPlayer.getAudioTrack();
        }
        return null;
    }

}
