/*
 * Reassembles H.264 frames from fragmented RTP payloads and feeds them to a MediaCodec decoder
 * that renders onto the given Surface. pushFrame collects the fragments sharing one timestamp into
 * a single buffer behind a four-byte start code. Once every fragment has arrived, queueFrame
 * submits the frame to the codec. A separate DecoderThread drains output to the surface until
 * state becomes -1 or the thread is replaced. A frame queued while the decoder is not running
 * triggers a restart that rebuilds the codec.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoDecoder {
    /**
     * Reassembly buffer: bytes 0-3 are reserved for the start code and payload is appended from
     * offset 4. Its size is also the codec's max-input-size.
     */
    private byte[] buffer = new byte[450000];
    private long lastTimestamp = 0;
    private int writeOffset = 4;
    private int frameCount = 0;
    private Surface surface;
    private MediaFormat format;
    private long pendingTimestamp = 0;
    private MediaCodec codec;
    /**
     * Shared with DecoderThread. It is 1 after start, -1 after stop or a drain-loop exit, and 0
     * before the first start, so a frame completed before start() triggers a restart.
     */
    private volatile int state;
    /**
     * Identifies the current drain thread; a thread leaves its loop once this no longer refers to
     * it.
     */
    private volatile DecoderThread decoderThread;

    public VideoDecoder(Surface surface) {
        this.surface = surface;
        configure();
    }

    private void configure() {
        // The format is built once. The codec is created if absent and configured only when the
        // surface is valid; otherwise it stays unconfigured, and the IllegalStateException from
        // its start is logged by start().
        if (this.format == null) {
            this.format = MediaFormat.createVideoFormat("video/avc", 1080, 720);
            this.format.setInteger("frame-rate", 20);
            this.format.setInteger("max-input-size", this.buffer.length);
            this.format.setInteger("i-frame-interval", 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.format.setInteger("color-format", 2135033992);
            }
        }
        try {
            if (this.codec == null) {
                this.codec = MediaCodec.createDecoderByType("video/avc");
            }
            if (this.surface != null && this.surface.isValid()) {
                this.codec.configure(this.format, this.surface, null, 0);
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
            e.printStackTrace();
        }
    }

    public void pushFrame(RtpPacket packet) {
        long timestamp = packet.getTimestamp();
        int seq = packet.getSequenceNumber();
        int payloadLength = packet.getPayloadLength();
        // The sequence number packs the fragment count in its high byte and the index in its low
        // byte. For example, 0x0302 is fragment 2 of 3, the last one.
        int total = seq >> 8 & 255;
        int index = seq & 255;
        // A new timestamp starts a new frame, discarding any partial data from the previous one.
        if (timestamp != this.lastTimestamp) {
            this.writeOffset = 4;
            this.frameCount = 0;
            this.lastTimestamp = timestamp;
        }
        // An oversized fragment is skipped without being counted, so at the last fragment
        // frameCount falls short of total and the whole frame is dropped.
        if (this.writeOffset + payloadLength >= this.buffer.length) {
            Log.w("VideoDecoderWrapper", "Buffer exceeded ############ " + timestamp);
            return;
        }
        this.frameCount++;
        System.arraycopy(packet.getPayload(), 0, this.buffer, this.writeOffset, payloadLength);
        this.writeOffset += payloadLength;
        // On the last fragment the frame is used only if every fragment arrived; either way the
        // counters reset for the next frame.
        if (index + 1 == total) {
            if (this.frameCount == total) {
                // Writes the Annex B start code into the reserved bytes ahead of the first payload
                // byte.
                this.buffer[0] = 0;
                this.buffer[1] = 0;
                this.buffer[2] = 0;
                this.buffer[3] = 1;
                if (isPlayableNal(this.buffer).booleanValue()) {
                    queueFrame(this.buffer, this.writeOffset);
                }
            } else {
                Log.w("VideoDecoderWrapper", "Drop one frame ############ sum= " + this.frameCount + "-total=" + total);
            }
            this.frameCount = 0;
            this.writeOffset = 4;
        }
    }

    private void queueFrame(byte[] buf, int length) {
        // When the decoder is not running, it is rebuilt and this frame is discarded.
        if (this.state != 1) {
            restart();
            return;
        }
        try {
            if (this.codec != null) {
                // A zero timeout means no waiting: if no input buffer is free, the frame is
                // dropped and logged.
                int inputBufferIndex = this.codec.dequeueInputBuffer(0L);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? this.codec.getInputBuffer(inputBufferIndex) : this.codec.getInputBuffers()[inputBufferIndex];
                    if (inputBuffer != null) {
                        inputBuffer.clear();
                        // put copies the whole 450000-byte array, which is why configure sets
                        // max-input-size to that length; queueInputBuffer's length limits decoding
                        // to the filled part.
                        inputBuffer.put(buf);
                    }
                    // Every frame is queued with the same presentation time of 50000 microseconds.
                    this.codec.queueInputBuffer(inputBufferIndex, 0, length, 50000, 0);
                    return;
                }
                Log.w("VideoDecoderWrapper", "pushFrameDate dequeueInputBuffer initError");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("VideoDecoderWrapper", "pushFrameDate Exception = " + e);
        }
    }

    public void flush() {
        if (this.codec != null) {
            try {
                this.codec.flush();
            } catch (IllegalStateException e) {
                Log.w("VideoDecoderWrapper", "clear Surface warn:" + e.getMessage());
            }
        }
    }

    private void restart() {
        if (this.codec != null) {
            try {
                // Clearing decoderThread first makes the old drain thread leave its loop and lets
                // start() create a fresh one.
                this.decoderThread = null;
                this.codec.release();
                this.codec = null;
            } catch (IllegalStateException e) {
                this.codec = null;
                Log.w("VideoDecoderWrapper", "mMediaCodec has already released or is not playing");
            }
        }
        configure();
        start();
    }

    public void start() {
        // state is set before the thread starts so its loop condition holds.
        this.state = 1;
        if (this.codec != null) {
            try {
                this.codec.start();
            } catch (IllegalStateException e) {
                Log.w("VideoDecoderWrapper", "mMediaCodec start error");
            }
        }
        if (this.decoderThread == null) {
            this.decoderThread = new DecoderThread();
            this.decoderThread.start();
        }
    }

    public void stop() {
        // Setting state -1 first ends the drain loop; surface is cleared in finally even if the
        // codec calls fail.
        this.state = -1;
        try {
            if (this.codec != null) {
                this.codec.stop();

                this.codec.release();
                this.codec = null;
            }
        } catch (IllegalStateException e) {
            this.codec = null;
            Log.i("VideoDecoderWrapper", "mMediaCodec has already released or is not playing");
        } finally {
            this.surface = null;
        }
    }

    private static Boolean isPlayableNal(byte[] buf) {
        // The low five bits of the byte after the start code are the H.264 nal_unit_type. Only
        // slices (1, 5), SPS (7), PPS (8) and fragmentation units (28, 29) are queued.
        int headerByte = buf[4] & 31;
        return headerByte == 5 || headerByte == 7 || headerByte == 8 || headerByte == 1 || headerByte == 28 || headerByte == 29;
    }

    class DecoderThread extends Thread {
        private DecoderThread() {
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Polls without a timeout and renders each decoded buffer to the surface; other
            // negative indices, such as try-again-later, are simply retried.
            while (VideoDecoder.this.state != -1 && VideoDecoder.this.decoderThread == this) {
                try {
                    // A local copy keeps one codec instance for this pass even if restart or stop
                    // changes the field. Calls on a released codec throw IllegalStateException,
                    // which ends the loop.
                    MediaCodec codec = VideoDecoder.this.codec;
                    if (codec != null) {
                        int outputBufferIndex = codec.dequeueOutputBuffer(info, 0);
                        if (outputBufferIndex >= 0) {
                            codec.releaseOutputBuffer(outputBufferIndex, true);
                        } else if (outputBufferIndex == -3) {
                            Log.d("VideoDecoderWrapper", "outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                        } else if (outputBufferIndex == -2) {
                            Log.d("VideoDecoderWrapper", "outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:" + codec.getOutputFormat());
                        }
                    }
                } catch (IllegalStateException e) {
                    Log.e("VideoDecoderWrapper", "DecoderThread is error EXIT");
                    break;
                }
            }
            // Only the current thread marks the decoder stopped, so a thread replaced by restart
            // does not stop its successor. State -1 makes the next completed frame restart the
            // decoder.
            if (VideoDecoder.this.decoderThread == this) {
                VideoDecoder.this.state = -1;
            }
        }
    }
}
