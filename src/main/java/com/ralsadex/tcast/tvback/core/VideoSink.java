/*
 * Receives video frames from a CRTPOverTCPSink and either forwards them straight to the caller's
 * ISinkCallback or, when a decoder was set up, wraps them in AVFrames over a ring buffer and
 * submits them to a VideoDecoder. The short init only connects the network sink. The long init
 * also starts a rate timer and the decoder before connecting. Both inner callback classes reach
 * back through weak references, and the frame submission block shares mLock with init and release,
 * so setup, teardown and submission run one at a time. Two static counters collect received and
 * decoded frames, and a one-second timer turns them into per-second rates for the caller.
 */
package com.ralsadex.tcast.tvback.core;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoSink {
    private static final String TAG = "VideoSink";

    /**
     * Raw frames reach the caller through onFrameAvailable only when no decoder exists. Decoded
     * output arrives through onDecoderOutputFrameAvailable, and onRtpAndDecodePerSecond fires once
     * a second after the decoding init.
     */
    public static interface ISinkCallback {
        void onFrameAvailable(byte[] data, BufferInfo bufferInfo, MediaFormat mediaFormat);

        void onDecoderOutputFrameAvailable(ByteBuffer outputBuffer, BufferInfo bufferInfo, MediaFormat mediaFormat);

        void onConnected(InetAddress address, int port);

        void onDisconnected(InetAddress address, int port);

        void onTerminated();

        void onRtpAndDecodePerSecond(int rtpPerSecond, int decodePerSecond);
    }

    private final ISinkCallback mSinkCallback;

    /**
     * 1920*1080*3*2 works out to 12,441,600 bytes; both ring buffers are created with this
     * capacity.
     */
    private static final int RING_BUFFER_QUEUE_CAPACITY = 1920*1080*3*2;    // at least store 1920*1080*3*2 bytes
    private RingBufferQueue mRingBufferQueueForSink;

    private CRTPOverTCPSink mCRTPOverTCPSink;

    private RingBufferQueue mRingBufferQueueForDecoder;

    private VideoDecoder mVideoDecoder;

    /**
     * Volatile so the submission loop sees release's request while it is still running.
     */
    private volatile boolean bQuitThreadRequested;

    /**
     * A zero-length array used only as a monitor. It guards the decoder, ring buffers, sink,
     * handler and thread across init, release and frame submission.
     */
    private final byte[] mLock = new byte[0];

    private HandlerThread mThread;
    private Handler mHandler;

    /**
     * These counters are static, so every VideoSink in the process shares them, and each
     * constructor resets them to zero.
     */
    private static AtomicInteger sRtpPerSecond = new AtomicInteger();
    private static AtomicInteger sDecodePerSecond = new AtomicInteger();
    private CompositeDisposable mDisposable = null;
    private long mLastTime = 0;
    private long mCurrentTime = 0;

    public VideoSink(final ISinkCallback sinkCallback) {
        mSinkCallback = sinkCallback;
        sRtpPerSecond.set(0);
        sDecodePerSecond.set(0);
    }

    /**
     * A second call while mDisposable is set does nothing. Observable.interval without a scheduler
     * ticks on RxJava's computation scheduler, so the lambda below runs off the caller's thread.
     */
    private void startTimer() {
        if (mDisposable != null) {
            return;
        }
        mLastTime = SystemClock.uptimeMillis();
        mDisposable = new CompositeDisposable();
        mDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    mCurrentTime = SystemClock.uptimeMillis();
                    long deltaTime = mCurrentTime - mLastTime;
                    if (deltaTime > 0) {
                        // Counts are scaled to the real elapsed time; for example, 58 frames over
                        // 1160 ms gives 58*1000/1160 = 50 per second.
                        int rtpPerSecond = (int)(sRtpPerSecond.get() * 1000 / deltaTime);
                        int decodePerSecond = (int)(sDecodePerSecond.get() * 1000 / deltaTime);
                        if (mSinkCallback != null) {
                            mSinkCallback.onRtpAndDecodePerSecond(rtpPerSecond, decodePerSecond);
                        }
                    }
                    // The counters and the time base are reset together, so the next tick covers
                    // only the interval since this one. A tick with zero elapsed time reports
                    // nothing but still resets.
                    sRtpPerSecond.set(0);
                    sDecodePerSecond.set(0);
                    mLastTime = mCurrentTime;
                }));
    }

    private void stopTimer() {
        if (mDisposable != null) {
            // clear disposes the interval subscription, and nulling the field lets a later
            // startTimer create a new one.
            mDisposable.clear();
            mDisposable = null;
        }
    }

    /**
     * Network-only setup that creates no decoder, so every received frame goes to the caller's
     * onFrameAvailable. Repeated calls reuse the existing thread, handler and sink.
     */
    public void init(InetAddress address, int port, int timeout, InetAddress bindAddr) {
        synchronized (mLock) {
            Log.d(TAG, generateLogPrefix() + "init address " + address + ", port " + port + ", timeout " + timeout + ", bindAddr " + bindAddr);

            if (mThread == null) {
                mThread = new HandlerThread("VideoSink", Process.THREAD_PRIORITY_DEFAULT);
                mThread.start();
            }

            if (mHandler == null && mThread != null) {
                mHandler = new InternalHandler(VideoSink.this, mThread.getLooper());
            }

            if (mRingBufferQueueForSink == null) {
                mRingBufferQueueForSink = new RingBufferQueue(RING_BUFFER_QUEUE_CAPACITY);
                mCRTPOverTCPSink = new CRTPOverTCPSink(new CRTPOverTCPSinkCallback(VideoSink.this));
                mCRTPOverTCPSink.init(address, port, timeout, bindAddr);
            }
        }
    }

    /**
     * Decoding setup. It starts the rate timer, then creates and starts the decoder before the
     * network sink, so the decoder already exists when the first frame arrives. If the short init
     * ran first, its sink is kept and only the decoder is added.
     */
    public void init(InetAddress address, int port, int timeout, InetAddress bindAddr, boolean decodeGpu, String codecMime, int width, int height, Surface surface) {
        synchronized (mLock) {
            Log.d(TAG, generateLogPrefix() + "init address " + address + ", port " + port + ", timeout " + timeout + ", bindAddr " + bindAddr);

            startTimer();

            if (mThread == null) {
                mThread = new HandlerThread("VideoSink", Process.THREAD_PRIORITY_DEFAULT);
                mThread.start();
            }

            if (mHandler == null && mThread != null) {
                mHandler = new InternalHandler(VideoSink.this, mThread.getLooper());
            }

            if (mVideoDecoder == null) {
                // The decoder's ring buffer is created together with the decoder; onFrameAvailable
                // builds each AVFrame inside this buffer.
                mRingBufferQueueForDecoder = new RingBufferQueue(RING_BUFFER_QUEUE_CAPACITY);
                mVideoDecoder = new VideoDecoder(new VideoDecoderCallback(VideoSink.this));
                mVideoDecoder.init(decodeGpu, codecMime, width, height, surface);
                mVideoDecoder.start();
            }

            if (mCRTPOverTCPSink == null) {
                mRingBufferQueueForSink = new RingBufferQueue(RING_BUFFER_QUEUE_CAPACITY);
                mCRTPOverTCPSink = new CRTPOverTCPSink(new CRTPOverTCPSinkCallback(VideoSink.this));
                mCRTPOverTCPSink.init(address, port, timeout, bindAddr);
            }
        }
    }

    /**
     * Static and holding a weak reference, so the decoder keeping this callback does not keep the
     * VideoSink reachable.
     */
    private static class VideoDecoderCallback implements VideoDecoder.IDecoderCallback {
        private final WeakReference<VideoSink> mVideoSink;
        /**
         * The latest output format reported by the decoder; decoded frames are forwarded only
         * after one has arrived.
         */
        private MediaFormat mLastestMediaFormat;

        private long mLastFrameDecodedTimestamp;

        public VideoDecoderCallback(VideoSink videoSink) {
            mVideoSink = new WeakReference<>(videoSink);
        }

        @Override
        public void onDecoderOutputSurface() {
            // Each call counts one decoded frame for the rate timer. No VideoSink lookup is needed
            // because the counter is static.
            sDecodePerSecond.incrementAndGet();
        }

        @Override
        public void onDecoderOutputFrameAvailable(ByteBuffer outputBuffer, BufferInfo bufferInfo) {
            VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {

                // Output that arrives before any format change is dropped, since the caller
                // receives a format with each frame.
                if (mLastestMediaFormat != null) {
                    VideoSink.mSinkCallback.onDecoderOutputFrameAvailable(outputBuffer, bufferInfo, mLastestMediaFormat);
                }
            }
        }

        @Override
        public void onDecoderError() {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {
                Log.w(TAG, VideoSink.generateLogPrefix() + "onDecoderError");
                // A decoder error is reported to the caller as termination of the whole sink.
                VideoSink.mSinkCallback.onTerminated();
            }
        }

        @Override
        public void onDecoderOutputFormatChanged(MediaFormat mediaFormat) {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {
                Log.d(TAG, VideoSink.generateLogPrefix() + "onDecoderOutputFormatChanged");
                // Replacing the format here changes the format passed with every later decoded
                // frame.
                mLastestMediaFormat = mediaFormat;

                if (mLastestMediaFormat != null) {
                    if (mLastestMediaFormat.containsKey("csd-0")) {
                        ByteBuffer byteBufferSpsWithStartCode = mLastestMediaFormat.getByteBuffer("csd-0");
                        BufferInfo frameBufferInfo = new BufferInfo();
                        frameBufferInfo.offset = 0;
                        frameBufferInfo.size = byteBufferSpsWithStartCode.remaining();
                        frameBufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    }

                    if (mLastestMediaFormat.containsKey("csd-1")) {
                        ByteBuffer byteBufferPpsWithStartCode = mLastestMediaFormat.getByteBuffer("csd-1");
                        BufferInfo frameBufferInfo = new BufferInfo();
                        frameBufferInfo.offset = 0;
                        frameBufferInfo.size = byteBufferPpsWithStartCode.remaining();
                        frameBufferInfo.flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    }

                    if (mLastestMediaFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                        int width = mLastestMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                        Log.d(TAG, VideoSink.generateLogPrefix() + "onDecoderOutputFormatChanged MediaFormat.KEY_WIDTH " + width);
                    }

                    if (mLastestMediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                        int height = mLastestMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                        Log.d(TAG, VideoSink.generateLogPrefix() + "onDecoderOutputFormatChanged MediaFormat.KEY_HEIGHT " + height);
                    }
                }
            }
        }
    }

    private static class CRTPOverTCPSinkCallback implements CRTPOverTCPSink.ISinkCallback {
        private final WeakReference<VideoSink> mVideoSink;

        private long mLastFrameReceivedTimestamp;

        public CRTPOverTCPSinkCallback(VideoSink videoSink) {
            mVideoSink = new WeakReference<>(videoSink);
        }

        @Override
        public void onFrameAvailable(byte[] data, BufferInfo bufferInfo, MediaFormat mediaFormat) {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {
                AVFrame avFrame = null;
                boolean bRet = true;

                // begin to measure time.
                final long timeBegin = SystemClock.elapsedRealtime();

                // Holding mLock for the whole submission keeps release from tearing down the
                // decoder or its ring buffer mid-frame; release sets the quit flag before waiting
                // on this lock.
                synchronized (VideoSink.mLock) {
                    if (VideoSink.mVideoDecoder != null) {
                        if (VideoSink.mRingBufferQueueForDecoder != null && VideoSink.mRingBufferQueueForDecoder.isBufferValid()) {
                            // retries while the decoder refuses the frame, stops on acceptance or quit
                            do {
                                // The AVFrame is created once and reused on every pass. The loop
                                // ends when submitInputFrame returns false or release requests
                                // quit.
                                if (avFrame == null) {
                                    avFrame = AVFrame.createAVFrame(VideoSink.mRingBufferQueueForDecoder, data, bufferInfo, mediaFormat);
                                }

                                if (avFrame != null) {
                                    bRet = VideoSink.mVideoDecoder.submitInputFrame(avFrame);
                                }

                                if (!bRet) {
                                    break;
                                }
                            } while (!VideoSink.bQuitThreadRequested);

                            // Counted once per received frame after the loop, not per submission
                            // attempt. Frames forwarded to the caller, or skipped because the ring
                            // buffer is invalid, are not counted.
                            sRtpPerSecond.incrementAndGet();
                        }
                    } else {
                        // Without a decoder, the raw frame goes to the caller while mLock is still
                        // held.
                        VideoSink.mSinkCallback.onFrameAvailable(data, bufferInfo, mediaFormat);
                    }
                }

                // This only logs a warning and does not drop the slow frame. The measured time
                // includes any wait for mLock.
                if (SystemClock.elapsedRealtime() - timeBegin > 1000) {
                    Log.w(TAG, VideoSink.generateLogPrefix() + "onFrameAvailable takes more than 1 second");
                }
            }
        }

        @Override
        public void onConnected(InetAddress address, int port) {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {

                // begin to measure time.
                final long timeBegin = SystemClock.elapsedRealtime();

                Log.d(TAG, VideoSink.generateLogPrefix() + "onConnected");

                VideoSink.mSinkCallback.onConnected(address, port);

                if (SystemClock.elapsedRealtime() - timeBegin > 1000) {
                    Log.w(TAG, VideoSink.generateLogPrefix() + "onConnected takes more than 1 second");
                }
            }
        }

        @Override
        public void onDisconnected(InetAddress address, int port) {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {

                Log.d(TAG, VideoSink.generateLogPrefix() + "onDisconnected");

                VideoSink.mSinkCallback.onDisconnected(address, port);
            }
        }

        @Override
        public void onTerminated() {
            final VideoSink VideoSink = mVideoSink == null ? null : mVideoSink.get();
            if (VideoSink != null) {

                Log.d(TAG, VideoSink.generateLogPrefix() + "onTerminated");

                VideoSink.mSinkCallback.onTerminated();
            }
        }
    }

    /**
     * Stops everything init created. Each member is null-checked, so calling release twice or
     * before init only logs.
     */
    public void release() {
        // Set before taking mLock, which a submission loop still retrying a frame holds.
        bQuitThreadRequested = true;
        synchronized (mLock) {
            Log.d(TAG, generateLogPrefix() + "release");

            // Teardown order is: flag the submission loop to quit, stop reporting, then stop the
            // network sink before the decoder. This keeps new input from reaching a released
            // decoder.
            stopTimer();

            if (mCRTPOverTCPSink != null) {
                mCRTPOverTCPSink.release();
                mCRTPOverTCPSink = null;
            }
            mRingBufferQueueForSink = null;

            if (mVideoDecoder != null) {
                mVideoDecoder.release();
                mVideoDecoder = null;
            }

            if (mHandler != null) {
                // The null token removes every pending callback and message before the thread is
                // stopped.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            if (mThread != null) {
                // quitSafely exists only from API 18. It lets messages that are already due run
                // first, while quit stops without processing any more.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mThread.quit();
                } else {
                    mThread.quitSafely();
                }
                mThread = null;
            }
        }
    }

    /**
     * Holds the sink weakly and handles no message types, so every message falls to the default
     * branch.
     */
    private static class InternalHandler extends android.os.Handler {
        private final WeakReference<VideoSink> mVideoSink;

        public InternalHandler(VideoSink csink, Looper looper) {
            super(looper);
            mVideoSink = new WeakReference<>(csink);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoSink csink = mVideoSink == null ? null : mVideoSink.get();
            if (csink == null) {
                return;
            }

            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    /**
     * Uses the same hex-hash prefix as the frame class, for example 5e2d1a@, to tell instances
     * apart in the log.
     */
    private String generateLogPrefix() {
        StringBuilder builder = new StringBuilder();
        builder.append(Integer.toHexString(hashCode()));
        builder.append("@");

        return builder.toString();
    }
}
