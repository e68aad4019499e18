/*
 * Wraps an Android MediaCodec video decoder that takes AVFrame objects from a queue and reports
 * decoded output to an IDecoderCallback. Callers use init, then start, then submitInputFrame for
 * each frame, and release at the end; submitInputFrame appends to mFrameQueue and wakes any
 * waiting reader. In synchronous mode two worker threads, InputRunnable and OutputRunnable, poll
 * the codec for input and output buffers. In asynchronous mode CodecBufferCallback does the same
 * work whenever the codec signals a free buffer. mMediaCodec is read and written only while
 * mCodecLock is held, the queue is guarded by mFrameQueueLock, and each path checks for a null
 * codec because release can clear it from another thread.
 */
package com.ralsadex.tcast.tvback.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoDecoder {
    private static final String TAG = "VideoDecoder";
    /**
     * Queue length above which an arriving key frame or codec-config frame discards everything
     * queued before it. With 6 frames waiting, the next key frame empties the queue; with 5
     * waiting, it does not.
     */
    private static final int FRAME_COUNT_LIMIT = 5;

    /**
     * Listener for decoder events, called on a worker or codec callback thread rather than the
     * caller's. onDecoderOutputSurface is called only from the asynchronous path, just before a
     * buffer is rendered to the Surface. onDecoderOutputFrameAvailable receives buffers only when
     * no Surface was set. The format and error events come from either mode.
     */
    public interface IDecoderCallback {
        public void onDecoderOutputSurface();
        public void onDecoderOutputFrameAvailable(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);
        public void onDecoderOutputFormatChanged(MediaFormat outputFormat);
        public void onDecoderError();
    };

    /**
     * Scaling mode set on every codec before configure; scale-to-fit scales decoded frames to the
     * Surface dimensions.
     */
    private static int VIDEO_SCALING_MODE = MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private final IDecoderCallback mDecoderCallback;
    /**
     * Null before init, after release, or when codec creation failed. Worker loops and callbacks
     * test it under mCodecLock and stop or skip work when they find it null.
     */
    private MediaCodec mMediaCodec;
    /**
     * Guards mMediaCodec and each call on it, so release cannot free the codec in the middle of a
     * codec call made on another thread.
     */
    private final Object mCodecLock = new Object();
    /**
     * Monitor for the input queue. submitInputFrame and InputRunnable.stop notify it, and
     * InputRunnable waits on it while the queue is empty.
     */
    private final Object mFrameQueueLock = new Object();
    /**
     * Frames waiting to be copied into codec input buffers, oldest first. Consumers peek index 0
     * and remove that same frame object only after handing it to the codec, so a frame stays at
     * the head while no input buffer is free.
     */
    private final List<AVFrame> mFrameQueue = new CopyOnWriteArrayList<>();
    private InputRunnable mInputRunnable;
    private OutputRunnable mOutputRunnable;
    private HandlerThread mCodecBufferCallbackThread;
    private Handler mCodecBufferCallbackHandler;
    /**
     * Set by init when asynchronous mode is requested and cleared by release; start and release
     * test it to choose between the callback path and the two worker threads.
     */
    private CodecBufferCallback mCodecBufferCallback;
    /**
     * Assigned only if the surface passed to init is valid; otherwise the earlier value is kept
     * (null on a fresh instance). When it is null, the codec writes to byte buffers and output
     * goes through onDecoderOutputFrameAvailable instead of being rendered.
     */
    private Surface mSurface;

    /**
     * Only stores the listener; no codec or thread exists until init and start run.
     */
    public VideoDecoder(IDecoderCallback callback) {
        Log.d(TAG, generateLogPrefix() + "VideoDecoder");
        mDecoderCallback = callback;
    }

    /**
     * Sets up the decoder without starting it; call start afterwards. A second call keeps the
     * existing codec, since initCodecInternal runs only while mMediaCodec is null, and reuses any
     * handler thread already created. The asynchronous setup has to come first because
     * initCodecInternal attaches the callback ahead of configure.
     */
    public synchronized void init(boolean bSyncMode, String mimeType, int width, int height, Surface surface) {
        Log.d(TAG, generateLogPrefix() + "init surface " + surface);
        Log.d(TAG, generateLogPrefix() + "init synchronousMode " + bSyncMode +
                ", mimeType " + mimeType +
                ", width " + width +
                ", height " + height);

        // The do/while(false) lets synchronous mode break out and skip creating the callback, its
        // thread and its handler.
        do {
            if (bSyncMode) break;

            // use async mode
            mCodecBufferCallback = new CodecBufferCallback(this);
            // The thread is started before its looper is read, because getLooper blocks until the
            // thread has prepared one.
            if (mCodecBufferCallbackThread == null) {
                mCodecBufferCallbackThread = new HandlerThread(TAG);
                mCodecBufferCallbackThread.start();
            }
            if (mCodecBufferCallbackHandler == null && mCodecBufferCallbackThread != null) {
                mCodecBufferCallbackHandler = new InternalHandler(this, mCodecBufferCallbackThread.getLooper());
            }
        } while (false);

        synchronized (mCodecLock) {
            // An invalid surface is never passed to configure; the codec then decodes to byte
            // buffers unless a valid surface was stored earlier.
            if (surface != null && surface.isValid()) {
                mSurface = surface;
            }
            if (mMediaCodec == null) {
                initCodecInternal(mimeType, width, height);
            }
        }
    }

    /**
     * Starts the configured codec, then in synchronous mode launches the input and output threads,
     * each at most once. In asynchronous mode the codec's callback drives all work. If codec
     * creation failed, the synchronous threads still start, find a null codec at the top of their
     * loop and exit.
     */
    public synchronized void start() {
        Log.d(TAG, generateLogPrefix() + "start");

        synchronized (mCodecLock) {
            if (mMediaCodec != null) {
                startCodecInternal();
            }
        }

        if (mCodecBufferCallback == null) {
            if (mInputRunnable == null) {
                mInputRunnable = new InputRunnable(this);
                new Thread(mInputRunnable).start();
            }

            if (mOutputRunnable == null) {
                mOutputRunnable = new OutputRunnable(this);
                new Thread(mOutputRunnable).start();
            }
        }
    }

    /**
     * Tears down in a fixed order. The codec is freed first under mCodecLock, so any worker still
     * looping finds it null and breaks out. Then the callback thread or the worker threads are
     * stopped, and finally the queued frames are dropped. Each step checks for null, so a repeated
     * release skips the parts already gone.
     */
    public synchronized void release() {
        Log.d(TAG, generateLogPrefix() + "release");

        synchronized (mCodecLock) {
            releaseCodecInternal();
        }

        if (mCodecBufferCallback != null) {
            if (mCodecBufferCallbackHandler != null) {
                // Pending messages are removed first, because quitSafely below would otherwise
                // still deliver messages that are already due.
                mCodecBufferCallbackHandler.removeCallbacksAndMessages(null);
                mCodecBufferCallbackHandler = null;
            }
            if (mCodecBufferCallbackThread != null) {
                // quitSafely exists only from API 18; older versions fall back to quit, which
                // drops pending messages.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mCodecBufferCallbackThread.quit();
                } else {
                    mCodecBufferCallbackThread.quitSafely();
                }
                mCodecBufferCallbackThread = null;
            }
            mCodecBufferCallback = null;
        } else {
            if (mInputRunnable != null) {
                // Each stop call also calls releaseCodecInternal, which does nothing here because
                // the codec was already released above.
                mInputRunnable.stop();
                mInputRunnable = null;
            }
            if (mOutputRunnable != null) {
                mOutputRunnable.stop();
                mOutputRunnable = null;
            }
        }

        // Frames left in the queue are discarded, so a later init and start begin with an empty
        // queue.
        synchronized (mFrameQueueLock) {
            mFrameQueue.clear();
        }
    }

    /**
     * Queues one frame for decoding and wakes the input thread. Returns true only when the frame
     * has no BufferInfo, in which case nothing is queued; otherwise returns false. frame must not
     * be null, since its BufferInfo is read at once.
     */
    public synchronized boolean submitInputFrame(AVFrame frame) {
        boolean bRet = false;

        synchronized (mFrameQueueLock) {
            if (frame.getBufferInfo() != null) {
                do {
                    // Flags are compared with ==, so only a frame whose flags equal exactly the
                    // key-frame value or exactly the codec-config value can trigger the flush;
                    // other frames are appended whatever the queue length. Example: with 6 frames
                    // queued, an arriving key frame gives 6 > 5, so the queue is cleared and then
                    // holds just that key frame.
                    if (frame.getBufferInfo().flags != MediaCodec.BUFFER_FLAG_KEY_FRAME
                            && frame.getBufferInfo().flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        break;
                    }
                    if (mFrameQueue.size() > FRAME_COUNT_LIMIT) {
                        Log.d(TAG, generateLogPrefix() + "frame queue clear " + mFrameQueue.size());
                        mFrameQueue.clear();
                    }
                } while (false);

                mFrameQueue.add(frame);
                // Wakes an InputRunnable blocked in its 10-second wait; in asynchronous mode no
                // thread waits on this monitor.
                mFrameQueueLock.notify();
            } else {
                // get pull queue data again, invoke me later
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * Reports which of AVC and HEVC have a decoder on this device. If both do, it returns the
     * two-entry array in that order; if one does, a single-entry array; if neither does, null,
     * which callers must handle. The do/while(false) block tests each type once.
     */
    public static String[] getSupportMimetypes() {
        String[] types = {MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_HEVC};
        boolean bSupportAvc = false;
        boolean bSupportHevc = false;

        for (int i = 0; i < types.length; i++) {
            String mimeType = types[i];

            do {
                // Before API 21 the codec list is walked by index, skipping encoders and stopping
                // at the first type entry that matches, compared ignoring case.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    int NCodecs = MediaCodecList.getCodecCount();
                    for (int codeIdx = 0; codeIdx < NCodecs; codeIdx++) {
                        MediaCodecInfo info = MediaCodecList.getCodecInfoAt(codeIdx);
                        if (info.isEncoder()) continue;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (!info.isVendor() || info.isSoftwareOnly()))
                            continue;

                        String[] codeTypes = info.getSupportedTypes();
                        for (int index = 0; index < codeTypes.length; index++) {
                            if (codeTypes[index].equalsIgnoreCase(mimeType)) {
                                if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(mimeType)) {
                                    bSupportAvc = true;
                                }
                                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(mimeType)) {
                                    bSupportHevc = true;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // From API 21 the platform lookup searches the regular codecs for a decoder of
                    // a format that holds only the MIME type; a non-empty name counts as support.
                    MediaFormat mediaFormat = new MediaFormat();
                    mediaFormat.setString(MediaFormat.KEY_MIME, mimeType);
                    MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                    // findDecoderForFormat on API 21 does not accept a frame rate in the format,
                    // so that entry is cleared on that release alone.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        mediaFormat.setString(MediaFormat.KEY_FRAME_RATE, null);
                    }

                    String codecName = mediaCodecList.findDecoderForFormat(mediaFormat);
                    if (codecName != null && !codecName.isEmpty()) {
                        if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(mimeType)) {
                            bSupportAvc = true;
                        }
                        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(mimeType)) {
                            bSupportHevc = true;
                        }
                    }
                }
            } while (false);
        }

        if (bSupportAvc && bSupportHevc) {
            return types;
        }
        if (bSupportAvc) {
            return new String[]{MediaFormat.MIMETYPE_VIDEO_AVC};
        }
        if (bSupportHevc) {
            return new String[]{MediaFormat.MIMETYPE_VIDEO_HEVC};
        }
        return null;
    }

    /**
     * Hex hash code of this instance followed by '@', put in front of every log line so that
     * messages from several decoders can be told apart.
     */
    private String generateLogPrefix() {
        return Integer.toHexString(this.hashCode()) + "@";
    }

    /**
     * Creates and configures the codec but does not start it; the caller holds mCodecLock. If
     * createDecoderByType throws, the exception is only printed and mMediaCodec stays null, which
     * start and the worker threads treat as nothing to do.
     */
    private void initCodecInternal(String mimeType, int width, int height) {
        Log.d(TAG, generateLogPrefix() + "initCodecInternal mimeType " + mimeType + ", width " + width + ", height " + height);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        // KEY_LOW_LATENCY is the platform key; the three string keys after it are set alongside it
        // with the same value.
        mediaFormat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        mediaFormat.setInteger("lowlatency", 1);
        mediaFormat.setInteger("vendor.low-latency.enable", 1);
        mediaFormat.setInteger("vendor.vdecomx.use-specific-decoder", 1);

        try {
            mMediaCodec = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mMediaCodec != null) {
            MediaCodecInfo.CodecCapabilities codecCapabilities = null;
            String decoderName = null;

            // Name and capabilities are read from API 18 only for logging; they do not change the
            // configuration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decoderName = mMediaCodec.getName();
                codecCapabilities = mMediaCodec.getCodecInfo().getCapabilitiesForType(mimeType);
            }

            if (decoderName != null && !decoderName.isEmpty()) {
                Log.d(TAG, generateLogPrefix() + "decoderName " + decoderName);
            }

            if (codecCapabilities != null) {
                for (int i = 0; i < codecCapabilities.colorFormats.length; i++) {
                    Log.d(TAG, generateLogPrefix() + "codecCapabilities.colorFormats " + codecCapabilities.colorFormats[i] + ", 0x" + Integer.toHexString(codecCapabilities.colorFormats[i]));
                }
                for (int i = 0; i < codecCapabilities.profileLevels.length; i++) {
                    Log.d(TAG, generateLogPrefix() + "codecCapabilities.profileLevels profile 0x" + Integer.toHexString(codecCapabilities.profileLevels[i].profile) + ", level 0x" + Integer.toHexString(codecCapabilities.profileLevels[i].level));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaFormat defaultFormat = codecCapabilities.getDefaultFormat();
                    Log.d(TAG, generateLogPrefix() + "codecCapabilities.getDefaultFormat " + defaultFormat.toString());
                }
            }

            // setCallback must be called before configure to put the codec in asynchronous mode.
            // From API 23 callbacks are delivered on the handler thread created in init. API 21
            // and 22 use the form without a handler, and below API 21 no callback is attached.
            if (mCodecBufferCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMediaCodec.setCallback(mCodecBufferCallback, mCodecBufferCallbackHandler);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mMediaCodec.setCallback(mCodecBufferCallback);
                }
            }
            mMediaCodec.setVideoScalingMode(VIDEO_SCALING_MODE);
            // With mSurface null the codec produces byte-buffer output. No crypto is used, and
            // flags 0 configure a decoder rather than an encoder.
            mMediaCodec.configure(mediaFormat, mSurface, null, 0);
        }
    }

    /**
     * Called under mCodecLock from start; a codec made by initCodecInternal has already been
     * configured, which MediaCodec.start requires.
     */
    private void startCodecInternal() {
        Log.d(TAG, generateLogPrefix() + "startCodecInternal");
        if (mMediaCodec != null) {
            mMediaCodec.start();
        }
    }

    /**
     * Frees the codec and nulls the field; callers hold mCodecLock. reset from API 21, or stop
     * before it, runs first. An IllegalStateException from that step is printed, and release still
     * runs.
     */
    private void releaseCodecInternal() {
        Log.d(TAG, generateLogPrefix() + "releaseCodecInternal");
        if (mMediaCodec != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mMediaCodec.reset();
                } else {
                    mMediaCodec.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            mMediaCodec.release();
            mMediaCodec = null;
        }
    }

    /**
     * Synchronous-mode feeder. On its own thread, it moves frames from mFrameQueue into codec
     * input buffers until stop is called, the codec is released, or a codec call throws.
     */
    private static class InputRunnable implements Runnable {
        /**
         * run copies this into a strong local once at start and keeps it for the whole loop.
         */
        private final WeakReference<VideoDecoder> mDecoder;
        /**
         * Set by stop and checked together with the interrupt flag, because a wait or sleep
         * interrupted by stop clears that flag when it throws.
         */
        private volatile boolean bQuitThreadRequested;
        /**
         * Written by run so that stop can interrupt the thread; it is null if stop comes before
         * run has begun.
         */
        private volatile Thread mThread;
        /**
         * Four bytes written after the frame data on the device models matched below.
         */
        private final byte[] pseudoFrameHeader = new byte[]{0,0,1,0};

        public InputRunnable(VideoDecoder decoder) {
            mDecoder = new WeakReference<VideoDecoder>(decoder);
        }

        @Override
        public void run() {
            // Names the worker thread and raises it to video priority.
            Thread.currentThread().setName("InputRunnable");
            mThread = Thread.currentThread();
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_VIDEO);

            // Returns at once if the decoder was already collected; otherwise the local keeps it
            // alive until run ends.
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "InputRunnable enter...");

            // Each pass exits if the codec is gone, waits for a frame, peeks at the oldest one and
            // tries to hand it to a free input buffer without blocking.
            do {
                synchronized (decoder.mCodecLock) {
                    if (decoder.mMediaCodec == null) {
                        break;
                    }
                }

                ByteBuffer byteBuffer = null;
                int index = -1;
                synchronized (decoder.mFrameQueueLock) {
                    if (!Thread.currentThread().isInterrupted() && !bQuitThreadRequested) {
                        // Waits up to 10 seconds for submitInputFrame or stop to notify; after a
                        // timeout the loop simply runs again.
                        if (decoder.mFrameQueue.isEmpty()) {
                            try {
                                decoder.mFrameQueueLock.wait(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                AVFrame frame = null;
                synchronized (decoder.mFrameQueueLock) {
                    if (!decoder.mFrameQueue.isEmpty()) {
                        frame = decoder.mFrameQueue.get(0);
                    }
                }
                // With no frame the pass ends here, and the loop goes back to waiting.
                if (frame != null) {
                    try {
                        synchronized (decoder.mCodecLock) {
                            if (decoder.mMediaCodec != null) {
                                // A timeout of 0 makes this call non-blocking; a negative index
                                // means no input buffer is free yet.
                                index = decoder.mMediaCodec.dequeueInputBuffer(0);
                            }
                        }
                        if (index >= 0) {
                            synchronized (decoder.mCodecLock) {
                                if (decoder.mMediaCodec != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        // getInputBuffer exists from API 21; older versions index
                                        // into the buffer array fetched on each call.
                                        byteBuffer = decoder.mMediaCodec.getInputBuffer(index);
                                    } else {
                                        byteBuffer = decoder.mMediaCodec.getInputBuffers()[index];
                                    }
                                }
                            }
                            // Offset and timestamp stay 0 when the frame has no BufferInfo.
                            int size = frame.size();
                            int offset = 0;
                            long presentationTimeUs = 0;

                            MediaCodec.BufferInfo bufferInfo = frame.getBufferInfo();
                            if (bufferInfo != null) {
                                offset = bufferInfo.offset;
                                presentationTimeUs = bufferInfo.presentationTimeUs;
                            }
                            // The frame is copied only when all of it fits in the buffer's
                            // remaining space.
                            if (byteBuffer != null && byteBuffer.remaining() >= size) {
                                frame.dequeue(byteBuffer, 0, frame.size(), false);
                            } else {
                                // If the frame cannot be copied, it is dropped and an empty buffer is queued.
                                size = 0;
                                byteBuffer = null;
                            }
                            // some amlogic models need a pseudo header appended after the frame data
                            if (byteBuffer != null && byteBuffer.remaining() >= pseudoFrameHeader.length
                                    && "amlogic".equalsIgnoreCase(Build.HARDWARE)
                                    && ("x32a0".equalsIgnoreCase(Build.MODEL) || "ak30a5".equalsIgnoreCase(Build.MODEL))) {
                                // The size grows by the four trailer bytes, so a 1000-byte frame
                                // is queued as 1004.
                                byteBuffer.put(pseudoFrameHeader, 0, pseudoFrameHeader.length);
                                size += pseudoFrameHeader.length;
                            }
                            synchronized (decoder.mCodecLock) {
                                if (decoder.mMediaCodec != null) {
                                    // Flags are passed as 0 here, while the asynchronous path
                                    // forwards the frame's own flags; offset and timestamp come
                                    // from the frame's BufferInfo.
                                    decoder.mMediaCodec.queueInputBuffer(index, offset, size, presentationTimeUs, 0);
                                }
                            }

                            synchronized (decoder.mFrameQueueLock) {
                                // Removing the same object rather than index 0 stays correct if
                                // submitInputFrame cleared the queue in the meantime; the remove
                                // then finds nothing.
                                decoder.mFrameQueue.remove(frame);
                            }
                        } else {
                            // buffer not ready
                            try {
                                // The frame stays at the head of the queue, so the next pass
                                // retries it after this 10 ms pause.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from any codec call in this pass is reported
                        // through onDecoderError and ends this thread; the thread is not
                        // restarted.
                        e.printStackTrace();
                        decoder.mDecoderCallback.onDecoderError();
                        break;
                    }
                }
            } while (!Thread.currentThread().isInterrupted() && !bQuitThreadRequested);
            Log.d(TAG, decoder.generateLogPrefix() + "InputRunnable exit done");
        }

        /**
         * Can be called from any thread. It flags the loop to stop, interrupts a sleep or wait,
         * notifies the queue monitor in case the thread is waiting, and then frees the codec so
         * the loop's null check ends the thread.
         */
        public void stop() {
            bQuitThreadRequested = true;
            Thread thread = mThread;
            if (thread != null) {
                thread.interrupt();
            }
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "InputRunnable stop...");
            synchronized (decoder.mFrameQueueLock) {
                decoder.mFrameQueueLock.notify();
            }
            synchronized (decoder.mCodecLock) {
                decoder.releaseCodecInternal();
            }
        }
    }

    /**
     * Synchronous-mode drain. It polls the codec for decoded buffers, reports format changes, and
     * either renders each buffer to the Surface or passes it to the listener before giving it
     * back.
     */
    private static class OutputRunnable implements Runnable {
        private final WeakReference<VideoDecoder> mDecoder;
        private volatile boolean bQuitThreadRequested;
        private volatile Thread mThread;

        public OutputRunnable(VideoDecoder decoder) {
            mDecoder = new WeakReference<VideoDecoder>(decoder);
        }

        @Override
        public void run() {
            Thread.currentThread().setName("OutputRunnable");
            mThread = Thread.currentThread();
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_VIDEO);

            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "OutputRunnable enter...");
            // Last output format reported. While it is null, the first decoded buffer triggers a
            // format query, so the listener receives a format even if INFO_OUTPUT_FORMAT_CHANGED
            // was never seen.
            MediaFormat lastestMediaFormat = null;

            do {
                synchronized (decoder.mCodecLock) {
                    if (decoder.mMediaCodec == null) {
                        break;
                    }
                }

                try {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    int index;
                    synchronized (decoder.mCodecLock) {
                        if (decoder.mMediaCodec != null) {
                            // Non-blocking poll; the negative INFO_ constants handled below also
                            // come back through this index.
                            index = decoder.mMediaCodec.dequeueOutputBuffer(info, 0);
                        } else {
                            index = -1;
                        }
                    }

                    if (index >= 0) {
                        // Runs for the first decoded buffer only, since lastestMediaFormat never
                        // goes back to null once it is set.
                        if (lastestMediaFormat == null) {
                            synchronized (decoder.mCodecLock) {
                                if (decoder.mMediaCodec != null) {
                                    lastestMediaFormat = decoder.mMediaCodec.getOutputFormat();
                                }
                            }
                            if (lastestMediaFormat != null) {
                                Log.d(TAG, decoder.generateLogPrefix() + "lastestMediaFormat " + lastestMediaFormat.toString());
                                if (lastestMediaFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
                                    int colorFormat = lastestMediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                                }
                                int width = lastestMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                                int height = lastestMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                if (lastestMediaFormat.containsKey(MediaFormat.KEY_STRIDE)) {
                                    int stride = lastestMediaFormat.getInteger(MediaFormat.KEY_STRIDE);
                                }
                                if (lastestMediaFormat.containsKey(MediaFormat.KEY_SLICE_HEIGHT)) {
                                    int sliceHeight = lastestMediaFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);
                                }
                                if (lastestMediaFormat.containsKey("crop-left")) {
                                    int cropLeft = lastestMediaFormat.getInteger("crop-left");
                                }
                                if (lastestMediaFormat.containsKey("crop-top")) {
                                    int cropTop = lastestMediaFormat.getInteger("crop-top");
                                }
                                if (lastestMediaFormat.containsKey("crop-right")) {
                                    int cropRight = lastestMediaFormat.getInteger("crop-right");
                                }
                                if (lastestMediaFormat.containsKey("crop-bottom")) {
                                    int cropBottom = lastestMediaFormat.getInteger("crop-bottom");
                                }
                                decoder.mDecoderCallback.onDecoderOutputFormatChanged(lastestMediaFormat);
                            }
                        }

                        synchronized (decoder.mFrameQueueLock) {
                            int remain = decoder.mFrameQueue.size();
                            // More than one frame still waiting while output arrives is logged as
                            // a sign that input is lagging; nothing is dropped here.
                            if (remain > 1) {
                                Log.w(TAG, decoder.generateLogPrefix() + "maybe codec consume slowly, input buffer queue remain " + remain);
                            }
                        }

                        ByteBuffer frameBuffer = null;
                        // In Surface mode no buffer is fetched, so the listener sees frame data
                        // only when decoding to byte buffers.
                        if (decoder.mSurface == null) {
                            synchronized (decoder.mCodecLock) {
                                if (decoder.mMediaCodec != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        frameBuffer = decoder.mMediaCodec.getOutputBuffer(index);
                                    } else {
                                        frameBuffer = decoder.mMediaCodec.getOutputBuffers()[index];
                                    }
                                }
                            }
                        }
                        if (frameBuffer != null) {
                            // The listener runs before releaseOutputBuffer, so it must finish with
                            // the buffer's contents during the call; after release the codec may
                            // reuse the buffer.
                            decoder.mDecoderCallback.onDecoderOutputFrameAvailable(frameBuffer, info);
                        }
                        synchronized (decoder.mCodecLock) {
                            if (decoder.mMediaCodec != null) {
                                try {
                                    if (decoder.mSurface != null) {
                                        // render the buffer to the surface
                                        decoder.mMediaCodec.releaseOutputBuffer(index, true);
                                    } else {
                                        // false returns the buffer without rendering; the true
                                        // above sends it to the Surface.
                                        decoder.mMediaCodec.releaseOutputBuffer(index, false);
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat outputFormat = null;
                        synchronized (decoder.mCodecLock) {
                            if (decoder.mMediaCodec != null) {
                                outputFormat = decoder.mMediaCodec.getOutputFormat();
                            }
                        }
                        if (outputFormat != null) {
                            Log.d(TAG, decoder.generateLogPrefix() + "INFO_OUTPUT_FORMAT_CHANGED " + outputFormat.toString());
                            if (outputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
                                int colorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                            }
                            int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                            int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                            if (outputFormat.containsKey(MediaFormat.KEY_STRIDE)) {
                                int stride = outputFormat.getInteger(MediaFormat.KEY_STRIDE);
                            }
                            if (outputFormat.containsKey(MediaFormat.KEY_SLICE_HEIGHT)) {
                                int sliceHeight = outputFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);
                            }
                            if (outputFormat.containsKey("crop-left")) {
                                int cropLeft = outputFormat.getInteger("crop-left");
                            }
                            if (outputFormat.containsKey("crop-top")) {
                                int cropTop = outputFormat.getInteger("crop-top");
                            }
                            if (outputFormat.containsKey("crop-right")) {
                                int cropRight = outputFormat.getInteger("crop-right");
                            }
                            if (outputFormat.containsKey("crop-bottom")) {
                                int cropBottom = outputFormat.getInteger("crop-bottom");
                            }
                            // A format change reported by the codec is forwarded and replaces
                            // lastestMediaFormat, so the first-buffer query above is not repeated.
                            decoder.mDecoderCallback.onDecoderOutputFormatChanged(outputFormat);
                            lastestMediaFormat = outputFormat;
                        }
                    } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // Only logged, because before API 21 getOutputBuffers is called afresh for
                        // each frame, so there is no cached array to refresh.
                        Log.i(TAG, decoder.generateLogPrefix() + "INFO_OUTPUT_BUFFERS_CHANGED");
                    } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        try {
                            // No output is ready yet; the 10 ms pause keeps the loop from
                            // spinning.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // Reports the error and leaves the loop; the codec itself is freed later by
                    // release or stop.
                    decoder.mDecoderCallback.onDecoderError();
                    break;
                }
            } while (!Thread.currentThread().isInterrupted() && !bQuitThreadRequested);
            Log.d(TAG, decoder.generateLogPrefix() + "OutputRunnable exit done");
        }

        /**
         * Same steps as InputRunnable.stop without the notify, since this thread never waits on
         * the queue monitor; the interrupt ends its sleep.
         */
        public void stop() {
            bQuitThreadRequested = true;
            Thread thread = mThread;
            if (thread != null) {
                thread.interrupt();
            }
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "OutputRunnable stop...");
            synchronized (decoder.mCodecLock) {
                decoder.releaseCodecInternal();
            }
        }
    }

    /**
     * Asynchronous-mode counterpart of the two runnables. The codec calls these methods whenever
     * an input or output buffer becomes free, or when the format changes or an error occurs; from
     * API 23 they run on the handler thread.
     */
    private static class CodecBufferCallback extends MediaCodec.Callback {
        private final WeakReference<VideoDecoder> mDecoder;

        public CodecBufferCallback(VideoDecoder decoder) {
            mDecoder = new WeakReference<VideoDecoder>(decoder);
        }

        /**
         * Same four-byte trailer that InputRunnable writes for the matched device models.
         */
        private final byte[] pseudoFrameHeader = new byte[]{0,0,1,0};
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }

            ByteBuffer inputByteBuffer;
            synchronized (decoder.mCodecLock) {
                try {
                    // A failed lookup leaves the buffer null, which turns any waiting frame into
                    // the empty-buffer case below.
                    inputByteBuffer = codec.getInputBuffer(index);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    inputByteBuffer = null;
                }
            }

            // Defaults for an empty buffer: size 0, offset 0, timestamp 0, no flags.
            int size = 0;
            int offset = 0;
            long presentationTimeUs = 0;
            int flags = 0;
            AVFrame frame = null;
            synchronized (decoder.mFrameQueueLock) {
                if (!decoder.mFrameQueue.isEmpty()) {
                    frame = decoder.mFrameQueue.get(0);
                }
            }
            if (frame != null) {
                size = frame.size();

                MediaCodec.BufferInfo info = frame.getBufferInfo();
                if (info != null) {
                    offset = info.offset;
                    presentationTimeUs = info.presentationTimeUs;
                    // Unlike the synchronous path, the frame's flags, such as key frame or codec
                    // config, are forwarded to the codec.
                    flags = info.flags;
                }
                if (inputByteBuffer != null && inputByteBuffer.remaining() >= size) {
                    frame.dequeue(inputByteBuffer, 0, frame.size(), false);
                } else {
                    // If the frame cannot be copied, it is dropped and an empty buffer is queued.
                    size = 0;
                    flags = 0;
                    inputByteBuffer = null;
                }
                // some amlogic models need a pseudo header appended after the frame data
                if (inputByteBuffer != null && inputByteBuffer.remaining() >= pseudoFrameHeader.length
                        && "amlogic".equalsIgnoreCase(Build.HARDWARE)
                        && ("x32a0".equalsIgnoreCase(Build.MODEL) || "ak30a5".equalsIgnoreCase(Build.MODEL))) {
                    inputByteBuffer.put(pseudoFrameHeader, 0, pseudoFrameHeader.length);
                    // For example, a 500-byte frame is queued with a size of 504.
                    size += pseudoFrameHeader.length;
                }
            } else {
                // no input frame, an empty buffer without flags is queued
            }

            if (frame != null) {
                synchronized (decoder.mFrameQueueLock) {
                    // Removing the same object rather than index 0 stays correct if
                    // submitInputFrame flushed the queue in the meantime.
                    decoder.mFrameQueue.remove(frame);
                }
            }
            synchronized (decoder.mCodecLock) {
                try {
                    // Exceptions are only printed here; codec failures reach the listener through
                    // onError.
                    codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }

            synchronized (decoder.mFrameQueueLock) {
                int remain = decoder.mFrameQueue.size();
                if (remain > 1) {
                    Log.w(TAG, decoder.generateLogPrefix() + "maybe codec consume slowly, input buffer queue remain " + remain);
                }
            }

            ByteBuffer frameBuffer = null;
            if (decoder.mSurface == null) {
                synchronized (decoder.mCodecLock) {
                    try {
                        frameBuffer = codec.getOutputBuffer(index);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (frameBuffer != null) {
                decoder.mDecoderCallback.onDecoderOutputFrameAvailable(frameBuffer, info);
            }
            synchronized (decoder.mCodecLock) {
                try {
                    if (decoder.mSurface != null) {
                        // Called with mCodecLock held, so the listener must not wait on another
                        // thread that needs that lock.
                        decoder.mDecoderCallback.onDecoderOutputSurface();
                        // render the buffer to the surface
                        codec.releaseOutputBuffer(index, true);
                    } else {
                        codec.releaseOutputBuffer(index, false);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "onError");
            e.printStackTrace();
            if (!e.isTransient()) {
                e.isRecoverable();
            }

            // Every codec error reaching this point, whatever its kind, ends in onDecoderError.
            decoder.mDecoderCallback.onDecoderError();
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }
            Log.d(TAG, decoder.generateLogPrefix() + "onOutputFormatChanged " + format.toString());
            // Forwarded directly to the listener; this path keeps no copy of the format.
            decoder.mDecoderCallback.onDecoderOutputFormatChanged(format);
        }
    }

    /**
     * Handler bound to the callback thread's looper; init creates it, and from API 23 it is passed
     * to setCallback so codec callbacks run on that thread.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<VideoDecoder> mDecoder;

        public InternalHandler(VideoDecoder decoder, Looper looper) {
            super(looper);
            mDecoder = new WeakReference<VideoDecoder>(decoder);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoDecoder decoder = mDecoder == null ? null : mDecoder.get();
            if (decoder == null) {
                return;
            }

            switch (msg.what) {
                default:
                    break;
            }
        }
    }
}
