/*
 * Drains encoded video from CodecUtils' MediaCodec in a synchronous loop on its own thread, from
 * run. Each output index is checked: a format change sends the codec config, a buffer change
 * refreshes the output buffers, and a real frame is processed, counted and sent unless paused.
 * release clears running, stops the codec and interrupts the thread. When the loop ends, or
 * throws, stopCallback posts message 100 to the handler unless requestStop was called.
 */
package com.hpplay.component.screencapture.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;

public class VideoEncoder extends Thread implements MediaEncoder {
    public volatile boolean running = true;
    private static final String TAG = "VideoEncoder";
    public CodecUtils codecUtils;
    public IScreenCaptureCallbackListener callbackListener;
    public Handler handler;
    public boolean stopRequested;
    public volatile boolean paused;

    public VideoEncoder(IScreenCaptureCallbackListener callbackListener, CodecUtils codecUtils, Handler handler) {
        setName("VideoEncoder");
        this.handler = handler;
        CLog.i(TAG, "+++++++++++VideoEncoder++++++++++++++");
        this.codecUtils = codecUtils;
        this.callbackListener = callbackListener;
    }

    @Override
    public void release(OnReleaseCompletionListener listener) {
        // Clearing running ends the drain loop after its current pass; the codec is stopped here
        // on the caller's thread, not in the loop.
        running = false;
        if (codecUtils != null) {
            codecUtils.stop();
        }
        try {
            // The listener below is notified right away, without waiting for the loop thread to
            // finish.
            this.interrupt();
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        if (listener != null) {
            listener.onReleaseComplete();
        }
    }

    @Override
    public void requestStop() {
        stopRequested = true;
    }

    @Override
    public void resumeEncoder() {
        paused = false;
    }

    @Override
    public void pauseEncoder() {
        paused = true;
    }

    @Override
    public void run() {
        try {
            CLog.i(TAG, "start  run");
            encodeLoop();
        } catch (Exception e) {
            stopCallback();
            CLog.i(TAG, CLog.getExceptionStr(e));
        }
    }

    /**
     * startMs and frame hold the per-second frame count, which is local to this loop.
     */
    public void encodeLoop() {
        long startMs = System.currentTimeMillis();
        int frame = 0;
        while (running) {
            // Negative results other than the two INFO constants below, such as a dequeue timeout,
            // do nothing and the loop polls again.
            int outputIndex = codecUtils.dequeueOutputIndex();
            if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == outputIndex) {
                CLog.i(TAG, "------------> INFO_OUTPUT_FORMAT_CHANGED");
                MediaFormat outputFormat = codecUtils.mMediaCodec.getOutputFormat();
                if (callbackListener != null) {
                    ByteBuffer config = codecUtils.getCodecConfig(outputFormat);
                    callbackListener.onVideoDataCallback(config, codecUtils.mWidth, codecUtils.mHeight, codecUtils.getNalType(), 0);
                }
            } else if (MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED == outputIndex) {
                // Needed for the older buffer-array API, where the cached output buffers become
                // stale after this event.
                codecUtils.refreshOutputBuffers();
            } else if (outputIndex >= 0) {
                int processCode;
                ByteBuffer buffer = codecUtils.getOutputBuffer(outputIndex);
                processCode = codecUtils.processOutputBuffer(buffer, outputIndex, codecUtils.mBufferInfo);
                if (processCode == 10000) {
                    buffer = codecUtils.getEncodedBuffer();
                } else if (processCode == -10001 || processCode == -10000) {
                    // A skipped buffer is not counted, sent or released here.
                    continue;
                }
                frame++;
                // Example: 25 frames between two reports sends onInfo(11, "25") and restarts
                // counting from zero.
                if (System.currentTimeMillis() - startMs >= 1000) {
                    CLog.i(TAG, "fps ======> " + frame);
                    startMs = System.currentTimeMillis();
                    if (callbackListener != null) {
                        callbackListener.onInfo(11, frame + "");
                    }
                    if (paused) {
                        CLog.d(TAG, "... mirror pause ...");
                    }
                    frame = 0;
                }
                // Paused frames are still counted and released, only not delivered.
                if (!paused) {
                    if (callbackListener != null) {
                        callbackListener.onVideoDataCallback(buffer, codecUtils.mWidth, codecUtils.mHeight, codecUtils.getNalType(), System.currentTimeMillis() * 1000);
                    }
                }
                codecUtils.releaseOutputBuffer(buffer, outputIndex);
            }

        }
        // Reached when running is cleared; the references are dropped after the stop message so
        // the listener gets nothing more.
        stopCallback();
        codecUtils = null;
        callbackListener = null;
        CLog.d(TAG, " record over ---> ");
    }

    public final void stopCallback() {
        try {
            if (handler != null && !stopRequested) {
                CLog.i(TAG, "  ++++++++++--->stopCallback ");
                // Sends the same value as MSG_STOP in VideoCallbackEncoder; stop is skipped
                // entirely when requestStop was called.
                handler.sendEmptyMessage(100);
                if (codecUtils != null) {
                    codecUtils.stop();
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
