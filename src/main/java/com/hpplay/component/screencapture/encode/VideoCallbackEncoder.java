/*
 * Forwards encoded video from a MediaCodec running in asynchronous callback mode to the
 * screen-capture listener, sending the codec config on each format change and every processed
 * output buffer after that. Frames go through CodecUtils, and are held back while paused or while
 * the pendingSync delay is active. A per-second frame count is reported through onInfo. Shutdown
 * is coordinated between release and the output callback using the running flag, the callbackBusy
 * flag and the shared monitor, so the codec stops only after any in-flight buffer is done. Errors
 * stop the codec and post MSG_STOP to the handler.
 */
package com.hpplay.component.screencapture.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCallbackEncoder extends MediaCodec.Callback implements MediaEncoder {
    private static final String TAG = "VideoCallbackEncoder";
    private static final int MSG_STOP = 100;
    public CodecUtils codecUtils;
    /**
     * Cleared only by release; once false, output callbacks return at once and then trigger
     * releaseEncoder themselves.
     */
    public volatile boolean running = true;
    public IScreenCaptureCallbackListener callbackListener;        //给录屏的回调函数
    public OnReleaseCompletionListener releaseListener;
    public Handler handler;
    /**
     * When set, codec stop runs inline on the caller's thread instead of a new thread, and errors
     * are not posted to the handler.
     */
    public boolean stopRequested;
    public long lastFpsTimeMillis;
    public int frameCount = 0;
    public volatile boolean paused;
    /**
     * Delay in milliseconds: while positive, output frames are withheld; the first frame after the
     * delay requests a key frame and resets this to zero.
     */
    public volatile int pendingSync;
    /**
     * Set by the first codec stop attempt so that CodecUtils.stop runs at most once, even if
     * releaseEncoder is reached from both release and a callback.
     */
    public AtomicBoolean encoderReleasing = new AtomicBoolean(false);
    /**
     * True while handleOutputBuffer is processing a buffer; releaseEncoder returns early while it
     * is set and leaves the release to the callback's tail.
     */
    public final AtomicBoolean callbackBusy = new AtomicBoolean(false);
    public long lastSendTimeMillis = System.currentTimeMillis();
    public boolean configSent;

    public VideoCallbackEncoder(IScreenCaptureCallbackListener callbackListener, CodecUtils codecUtils, Handler handler) {
        this.callbackListener = callbackListener;
        this.handler = handler;
        this.codecUtils = codecUtils;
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
    public void start() {
        CLog.i(TAG, " coder startCapture ... ");
    }

    @Override
    public void pauseEncoder() {
        paused = true;
    }

    public void setPendingSync(int pendingSync) {
        this.pendingSync = pendingSync;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        handleOutputBuffer(codec, index, info);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        CLog.i(TAG, CLog.getExceptionStr(e));
        notifyError(-1, CLog.getExceptionStr(e));
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        try {
            CLog.i(TAG, "---------------  onOutputFormatChanged");
            if (callbackListener != null) {
                ByteBuffer config = codecUtils.getCodecConfig(format);
                callbackListener.onVideoDataCallback(config, codecUtils.mWidth, codecUtils.mHeight, codecUtils.getNalType(), 0);
            }
            // On releases below Android 9 (API 28), one key frame is requested after the first
            // format change; configSent stops later format changes from asking again.
            if (!configSent && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                codecUtils.requestKeyFrame();
                configSent = true;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    /**
     * Runs on the codec's callback thread and shares this monitor with releaseEncoder, so a
     * release from another thread waits until the current buffer has been handled.
     */
    public final synchronized void handleOutputBuffer(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        try {
            if (!running) {
                return;
            }
            callbackBusy.set(true);
            ByteBuffer rawBuffer = codec.getOutputBuffer(index);
            ByteBuffer buffer = rawBuffer;
            // A result of 10000 means the frame must be taken from getEncodedBuffer instead of the
            // codec's own buffer; the two negative codes skip the buffer without counting it.
            int processCode = codecUtils.processOutputBuffer(rawBuffer, index, info);
            // -10001 and -10000 mean the buffer is not delivered
            if (processCode != -10001 && processCode != -10000) {
                if (processCode == 10000) {
                    buffer = codecUtils.getEncodedBuffer();
                }
                frameCount++;
                if (index >= 0) {
                    // The count covers the frames since the last report, e.g. 30 frames in 1000 ms
                    // sends onInfo(11, "30") and restarts the count; it runs even while paused.
                    if (System.currentTimeMillis() - lastFpsTimeMillis >= 1000) {
                        CLog.i(TAG, "fps ==> " + frameCount);
                        if (callbackListener != null) {
                            callbackListener.onInfo(11, frameCount + "");
                        }
                        lastFpsTimeMillis = System.currentTimeMillis();
                        frameCount = 0;
                        if (paused) {
                            CLog.i(TAG, ".... mirror is pause ....");
                        }
                    }
                    // Example: with pendingSync 500, a frame 600 ms after lastSendTimeMillis is
                    // not sent but resets pendingSync to 0 and requests a key frame, and later
                    // frames are then sent; at 300 ms the frame is simply withheld, and a negative
                    // value withholds every frame.
                    if (running && !paused && callbackListener != null && (System.currentTimeMillis() - lastSendTimeMillis) >= pendingSync) {
                        if (pendingSync > 0) {
                            pendingSync = 0;
                            codecUtils.requestKeyFrame();
                        } else if (pendingSync == 0) {
                            // The timestamp is wall-clock time in microseconds, not
                            // info.presentationTimeUs.
                            long pts = System.currentTimeMillis() * 1000;
                            callbackListener.onVideoDataCallback(buffer, codecUtils.mWidth, codecUtils.mHeight, codecUtils.getNalType(), pts);
                        }
                    }

                    // Each counted buffer is handed back whether it was sent, withheld or paused,
                    // so the codec can reuse the slot.
                    codecUtils.releaseOutputBuffer(buffer, index);
                }
            }
        } catch (Exception e) {
            CLog.i(TAG, CLog.getExceptionStr(e));
            notifyError(-1, CLog.getExceptionStr(e));
        }
        // The catch does not rethrow, so the busy flag is cleared even after a failure; if release
        // ran meanwhile, the deferred release is finished here.
        callbackBusy.set(false);
        if (!running) {
            releaseEncoder();
        }
    }


    @Override
    public void release(OnReleaseCompletionListener listener) {
        // The listener is stored first so that a release deferred to the callback's tail can still
        // notify it.
        releaseListener = listener;
        running = false;
        releaseEncoder();
    }

    /**
     * Can run twice, once from release and once from a callback's tail; the listener is cleared
     * after its first notification, and encoderReleasing keeps the codec stop to one call.
     */
    public final synchronized void releaseEncoder() {
        if (callbackBusy.get()) {
            return;
        }
        CLog.i(TAG, " video encoder release ");
        // Must run before clearReferences, since the inline branch reads codecUtils and the
        // threaded branch captures it first.
        releaseCodecAsync();
        clearReferences();
        if (releaseListener != null) {
            releaseListener.onReleaseComplete();
            releaseListener = null;
        }
    }

    public final void clearReferences() {
        codecUtils = null;
        callbackListener = null;
    }

    public final void releaseCodecAsync() {
        if (!stopRequested) {
            // Copied into a local because clearReferences nulls the field before the new thread
            // runs.
            final CodecUtils utils = codecUtils;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (encoderReleasing.getAndSet(true)) {
                        CLog.i(TAG, " isEncoderReleasing is true ");
                        return;
                    }
                    CLog.i(TAG, "thread exit encoder ");
                    if (utils != null) {
                        utils.stop();
                        codecUtils = null;
                    }
                }
            });
            thread.setName("EncoderRelease");
            thread.start();
        } else {
            if (encoderReleasing.getAndSet(true)) {
                CLog.i(TAG, " isEncoderReleasing is true ");
                return;
            }
            CLog.i(TAG, "reset release encoder.. ");
            if (codecUtils != null) {
                codecUtils.stop();
                codecUtils = null;
            }
        }
    }

    public final void notifyError(int code, String msg) {
        CLog.i(TAG, " stopCallback ");
        // Only when a handler exists and no stop was requested is the codec stopped and MSG_STOP
        // posted, with the code as arg1 and the message as obj.
        if (handler != null && !stopRequested) {
            releaseCodecAsync();
            handler.sendMessage(Message.obtain(null, MSG_STOP, code, 0, msg));
        }
        // Cleared in every case so no further data reaches the listener after an error.
        callbackListener = null;
    }

    public void setOnReleaseCompletionListener(OnReleaseCompletionListener releaseListener) {
        this.releaseListener = releaseListener;
    }
}
