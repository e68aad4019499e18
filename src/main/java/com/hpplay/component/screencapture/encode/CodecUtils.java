/*
 * Wraps an Android MediaCodec video encoder for screen capture. initScreenCaptrueCodec configures
 * and starts an encoder, retrying with other settings and encoders on failure; for the "RGB" type
 * it sets up an ImageReader instead. Either way the input Surface is left in surface. Output is
 * pulled with dequeueOutputIndex and getOutputBuffer, passed through processOutputBuffer, and
 * returned with releaseOutputBuffer, except when -10001 comes back because processOutputBuffer
 * already released it. processOutputBuffer and getCodecConfig record the NAL type they handled in
 * nalType, and a frame with codec config prepended is re-packed into mEncodedBuffer. stop or
 * releaseEncoder tears down the codec, surface, reader and dump stream.
 */
package com.hpplay.component.screencapture.encode;

import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.hpplay.component.common.utils.CLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CodecUtils {
    private static final String TAG = "CodecUtils";
    /**
     * Static, so it is shared by every instance; initScreenCaptrueCodec overwrites it, and the
     * H.264/HEVC branches in getCodecConfig and processOutputBuffer read it.
     */
    public static String videoMimeType = "video/avc";
    public ByteBuffer mPendingBuffer;
    public int mBitrate;
    public ByteBuffer mEncodedBuffer;
    /**
     * Microseconds per frame, 33333 at the default 30 fps; also the dequeue timeout in
     * dequeueOutputIndex.
     */
    public long mFrameInterval = 1000 * 1000 / 30;
    public MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    public MediaCodec mMediaCodec = null;
    /**
     * True only between a successful start in initEncoder and releaseEncoder; setBitrate does
     * nothing while it is false.
     */
    public boolean mRunning = false;
    public int mWidth;
    public int mHeight;
    public int frameRate;
    /**
     * NAL type of the last config or frame handled, read through getNalType: 7 after
     * getCodecConfig builds H.264 config, 5 or 19 after a key frame is re-packed.
     */
    public byte nalType;
    public boolean useVendorConfig = false;
    /**
     * When non-null, codec config and each encoded frame are also written here; releaseEncoder
     * closes it.
     */
    public FileOutputStream dumpStream;
    public ImageReader imageReader;
    public Surface surface;
    public RGBDataListener rgbListener;

    public static RGBDataListener getRgbListener(CodecUtils codecUtils) {
        return codecUtils.rgbListener;
    }

    /**
     * Applied live through setParameters only when an encoder is running and the value differs; if
     * setParameters throws, mBitrate keeps the old value because the assignment comes after the
     * call.
     */
    public void setBitrate(int bitrate) {
        CLog.i(TAG, "change the birate " + bitrate + "  current  " + mBitrate + " kb " + (bitrate / 1024));
        try {
            if (mMediaCodec != null && mRunning) {
                if (mBitrate != bitrate) {
                    Bundle params = new Bundle();
                    params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
                    mMediaCodec.setParameters(params);
                    mBitrate = bitrate;
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    /**
     * For H.264, joins csd-0 (SPS) and csd-1 (PPS) from the output format into one direct buffer
     * and sets nalType to 7; HEVC is handed to getHevcConfig. Sizes come from capacity, and null
     * is returned if either entry is missing or reading fails.
     */
    public synchronized ByteBuffer getCodecConfig(MediaFormat mediaFormat) {
        if (videoMimeType.equals("video/hevc")) {
            return getHevcConfig(mediaFormat);
        }
        try {
            ByteBuffer sps = mediaFormat.getByteBuffer("csd-0");
            ByteBuffer pps = mediaFormat.getByteBuffer("csd-1");
            int spsSize = sps.capacity();
            byte[] baspsData = new byte[spsSize];
            sps.get(baspsData, 0, baspsData.length);
            int ppsSize = pps.capacity();
            byte[] bappsData = new byte[ppsSize];
            pps.get(bappsData);
            byte[] out = new byte[spsSize + ppsSize];
            System.arraycopy(baspsData, 0, out, 0, baspsData.length);
            System.arraycopy(bappsData, 0, out, baspsData.length, bappsData.length);
            // The dump re-reads both buffers after rewinding them; the bytes in out were already
            // copied.
            if (dumpStream != null) {
                CLog.i(TAG, "start set sps  "+sps.capacity());
                sps.rewind();
                sps.get(baspsData, 0, baspsData.length);//sps
                CLog.i(TAG, "start  set pps  "+pps.capacity());
                pps.rewind();
                pps.get(bappsData);//pps
                try {
                    dumpStream.write(baspsData);
                    dumpStream.write(bappsData);
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(out.length);
            byteBuffer.put(out);
            // Position reset to 0 so the caller reads the joined SPS+PPS from the start.
            byteBuffer.position(0);
            nalType = 7;
            return byteBuffer;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return null;
    }

    /**
     * Calls getOutputBuffers on the current encoder, which must exist at this point.
     */
    public synchronized void refreshOutputBuffers() {
        mMediaCodec.getOutputBuffers();
    }

    /**
     * Releases everything through releaseEncoder, then drops mBufferInfo and mPendingBuffer.
     */
    public synchronized void stop() {
        releaseEncoder();
        try {
            CLog.i(TAG, "h264endocer stopTask ");
            mBufferInfo = null;
            if (mPendingBuffer != null) {
                mPendingBuffer.clear();
                mPendingBuffer = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    /**
     * Clears mRunning first so setBitrate stops touching the codec. stop and release sit in
     * separate try blocks so release still runs when stop throws. A second call finds the codec,
     * surface and reader already null.
     */
    public final synchronized void releaseEncoder() {
        mRunning = false;
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            try {
                mMediaCodec.release();
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        mMediaCodec = null;
        CLog.d(TAG, "releaseEncoder");
        if (dumpStream != null) {
            try {
                dumpStream.close();
            } catch (IOException e) {
                CLog.w(TAG, e);
            }
        }
    }

    /**
     * Asks the running encoder for an immediate sync frame; returns false below Android M, or when
     * setParameters throws, including when no encoder exists.
     */
    public boolean requestKeyFrame() {
        try {
            CLog.i(TAG, "requestKeyFrame");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mMediaCodec.setParameters(params);
                return true;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return false;
    }

    /**
     * Returns the requested frame rate, also stored in this.frameRate, even when a retry
     * configured the encoder at 30 fps; the RGB path returns it without creating any encoder.
     */
    public synchronized int initScreenCaptrueCodec(int width, int height, int bitrate, int frameRate, int fInterval, String encodeType, boolean isUseGlSurface0, MediaCodec.Callback callback) throws IOException {
        mBitrate = bitrate;
        CLog.i(TAG, "initScreenCaptrueCodec  width: " + width + " height " + height + " bitrate  " + mBitrate + " fInterval " + fInterval + " encodeType " + encodeType + "  " + frameRate);
        // e.g. 60 fps gives 16666 µs; zero or a negative rate keeps the previous interval.
        mFrameInterval = frameRate > 0 ? 1000000L / frameRate : mFrameInterval;
        videoMimeType = encodeType;
        mWidth = width;
        mHeight = height;
        // The RGB type skips MediaCodec entirely: frames reach rgbListener through the ImageReader
        // surface.
        if (encodeType.equals("RGB")) {
            setupImageReader(width, height);
            return frameRate;

        }
        boolean isUseGlSurface = isUseGlSurface0;
        int retryCount = 0;
        ArrayList<MediaCodecInfo> mediaCodecInfos = new ArrayList<>();
        // Attempts by retryCount. Attempt 0 uses the default encoder for the type at the requested
        // fps, with the caller's GL choice. Attempt 1 uses the default encoder at 30 fps without
        // the GL-only settings. From 2 on, index = retryCount - 2 picks encoders from findEncoders
        // in order at 30 fps, with GL settings again from 3 on; an index past the list falls back
        // to the default encoder.
        while (true) {
            Exception ee = null;
            try {
                this.frameRate = frameRate;
                if (retryCount == 2) {
                    // The encoder list is built once, on the first attempt that needs it.
                    if (mediaCodecInfos.size() == 0) {
                        mediaCodecInfos = findEncoders(videoMimeType);
                    }
                }
                int index = retryCount - 2;
                try {
                    CLog.w(TAG, " =======" + " " + index);
                    int configFps = frameRate;
                    // isUseGlSurface0 is still passed unchanged below, so KEY_MAX_FPS_TO_ENCODER
                    // follows the caller's flag on every attempt, while the repeat-frame, profile,
                    // CBR and vendor settings follow this per-attempt flag.
                    isUseGlSurface = retryCount == 0 && isUseGlSurface0 || retryCount > 2;
                    if (retryCount > 0) {
                        configFps = 30;
                    }
                    String codecName = null;
                    if (index >= 0 && index < mediaCodecInfos.size()) {
                        codecName = mediaCodecInfos.get(index).getName();
                    }
                    initEncoder(width, height, bitrate, configFps, fInterval, isUseGlSurface0, isUseGlSurface, codecName, callback);
                } catch (Exception e) {
                    ee = e;
                }

            } catch (Exception e) {
                ee = e;
            }
            if (ee == null) {
                if (callback == null) {
                    // Without a callback the codec runs synchronously, and the output buffer array
                    // is fetched once after start.
                    mMediaCodec.getOutputBuffers();
                }
                return this.frameRate;
            }
            // Gives up after the attempt with retryCount = list size + 3. For example, with 2
            // listed encoders, six attempts (0 to 5) run before the last exception is rethrown
            // unchanged.
            if (retryCount > mediaCodecInfos.size() + 2) {
                throw rethrow(ee);
            }
            retryCount++;
            CLog.w(TAG, " encode retry :" + retryCount + "\r\n\r\n" + CLog.getExceptionStr(ee));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original checked or unchecked exception is thrown as-is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * @return True if an encoder supports the given mime type, false otherwise.
     */
    public static boolean supportsCodecType(String type) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                CLog.d(TAG, " codec   " + types[j]);
                // Substring match, so "avc" also matches "video/avc".
                if (types[j].contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public byte getNalType() {
        return nalType;
    }

    /**
     * HEVC counterpart of processOutputBuffer. The NAL type is bits 1–6 of the header byte after
     * the 4-byte start code: 0x40 gives (0x40 & 0x7E) >> 1 = 32, the VPS, meaning the codec config
     * is prepended to the frame. The csd-0 length is skipped and the rest copied into
     * mEncodedBuffer with nalType set to 19. If nothing is left, the buffer is released here and
     * -10001 is returned.
     */
    public synchronized int packetHevcFrame(ByteBuffer outputBuffer, int index, MediaCodec.BufferInfo bufferInfo) {
        if (index >= 0) {
            // Absolute get, so the buffer position is not moved.
            byte nalType0 = outputBuffer.get(4);
            nalType = (byte) ((nalType0 & 0x7E) >> 1);
            if ((nalType & 0xff) == 32) {
                MediaFormat format = mMediaCodec.getOutputFormat();
                ByteBuffer sps = format.getByteBuffer("csd-0");
                byte[] spsData = new byte[sps.remaining()];
                CLog.i("packetFrame", "sps.length ---> " + spsData.length + "  ---> pps.length    " + outputBuffer.remaining() + "-- BufferInfo ---" + bufferInfo.size + " ");
                outputBuffer.get(spsData);
                if (outputBuffer.remaining() == 0) {
                    mMediaCodec.releaseOutputBuffer(index, false);
                    outputBuffer.clear();
                    return -10001;
                }

                try {
                    byte[] out = new byte[outputBuffer.remaining()];
                    outputBuffer.get(out);
                    outputBuffer.clear();
                    mEncodedBuffer = ByteBuffer.allocateDirect(out.length);
                    mEncodedBuffer.put(out);
                    mEncodedBuffer.rewind();
                    bufferInfo.set(0, mEncodedBuffer.remaining(), bufferInfo.presentationTimeUs, bufferInfo.flags);
                    nalType = 19;
                    // 10000 replaces the index to signal that the frame now lives in
                    // mEncodedBuffer and bufferInfo has been rewritten to offset 0 and its size.
                    return 10000;
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }

            }
            // Dumps bufferInfo.size bytes from the current position, then rewinds so the caller
            // still reads the frame from the start.
            if (dumpStream != null) {
                byte[] frame = new byte[bufferInfo.size];
                outputBuffer.get(frame);
                try {
                    CLog.i(TAG, "startCapture writ" + bufferInfo.size);
                    dumpStream.write(frame, 0, frame.length);
                    dumpStream.flush();
                    outputBuffer.rewind();
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
        }
        return index;
    }


    public ByteBuffer getEncodedBuffer() {
        return mEncodedBuffer;
    }

    /**
     * Builds a surface-input format for videoMimeType, creates and configures the codec, creates
     * the input surface, attaches the callback and starts it. On any failure the partly built
     * codec is released and mMediaCodec is nulled before rethrowing, so the next retry starts
     * clean.
     */
    public final void initEncoder(int width, int height, int bitrate, int fps, int fInterval, boolean isUseGlSurface0, boolean isUseGlSurface, String codecName, MediaCodec.Callback callback) throws IOException {
        CLog.i(TAG, "initEncoder  width: " + width + " height " + height + " bitrate  " + bitrate + " fInterval " + fInterval + " frameRate " + fps + " isUseGlSurface " + isUseGlSurface0 + "  special " + isUseGlSurface + "  " + codecName);
        final MediaFormat format = MediaFormat.createVideoFormat(videoMimeType, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, fInterval);//关键帧间隔时间 单位s
        if (!isUseGlSurface0) {
            // Caps how many frames per second the encoder takes from the surface.
            format.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, fps);
        }
        try {
            // A named codec when the retry loop chose one, otherwise the platform default encoder
            // for videoMimeType.
            mMediaCodec = !TextUtils.isEmpty(codecName) ? MediaCodec.createByCodecName(codecName) : MediaCodec.createEncoderByType(videoMimeType);
            // On the GL path the last frame is re-encoded after 100 ms without a new one, so
            // output keeps flowing while the screen is static.
            if (isUseGlSurface) {
                format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 100000);//微秒
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (!videoMimeType.equals("video/hevc")) {
                        // H.264 only: High profile at level 3.2, while HEVC keeps the codec
                        // defaults; CBR is requested for both.
                        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);

                        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel32);
                    }
                    format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                }
                // Vendor keys are added only when setVendorConfig(true) was called and the GL path
                // is in use.
                if (useVendorConfig) {
                    configureVendor(format, mMediaCodec.getName());
                }
            }
            mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The input surface is created after configure and before start, as MediaCodec
                // requires.
                surface = mMediaCodec.createInputSurface();
            }
            if (callback != null) {
                mMediaCodec.setCallback(callback);
            }
            CLog.d(TAG, "created input surface: " + surface);
            mMediaCodec.start();
            mRunning = true;
        } catch (Exception e) {
            CLog.w(TAG, e);
            if (mMediaCodec != null) {
                mMediaCodec.release();
                mMediaCodec = null;
            }
            throw e;
        }
    }

    /**
     * Returns csd-0 alone as a heap buffer, read through a duplicate so the format's own buffer
     * position is unchanged. nalType is taken from byte 4 as in packetHevcFrame, and null is
     * returned on any failure.
     */
    public synchronized ByteBuffer getHevcConfig(MediaFormat mediaFormat) {
        try {
            ByteBuffer vps = mediaFormat.getByteBuffer("csd-0");
            byte[] vpsData = new byte[vps.remaining()];
            ByteBuffer vpsdup = vps.duplicate();
            vpsdup.get(vpsData, 0, vpsData.length);
            byte[] out = vpsData;

            ByteBuffer byteBuffer = ByteBuffer.allocate(out.length);
            byteBuffer.put(out);
            byteBuffer.position(0);
            byte nalType0 = out[4];
            nalType = (byte) ((nalType0 & 0x7E) >> 1);
            return byteBuffer;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return null;
    }

    /**
     * Lists encoders in ALL_CODECS order whose capabilities cover mime. getCapabilitiesForType
     * throws IllegalArgumentException for an unsupported type, which counts as no match. An empty
     * list makes every later retry use the default encoder.
     */
    public final ArrayList<MediaCodecInfo> findEncoders(String mime) {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfoArray = mediaCodecList.getCodecInfos();
        ArrayList<MediaCodecInfo> results = new ArrayList<>();
        for (MediaCodecInfo ci : mediaCodecInfoArray) {
            if (!ci.isEncoder()) {
                continue;
            }
            try {
                MediaCodecInfo.CodecCapabilities cc = ci.getCapabilitiesForType(mime);
                if (cc == null) {
                    continue;
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            results.add(ci);
        }
        return results;
    }

    public void setVendorConfig(boolean useVendorConfig) {
        this.useVendorConfig = useVendorConfig;
    }

    /**
     * Adds vendor-specific low-latency and initial-QP keys only for one encoder name, compared
     * case-insensitively; any other name leaves the format unchanged.
     */
    public final void configureVendor(MediaFormat format, String name) {
        if (name != null) {
            if (name.equalsIgnoreCase("OMX.qcom.video.encoder.avc")) {
                format.setInteger("vendor.qti-ext-enc-low-latency.enable", 1);
                format.setInteger("vendor.qti-ext-enc-initial-qp.qp-i-enable", 1);
                format.setInteger("vendor.qti-ext-enc-initial-qp.qp-p-enable", 1);
                format.setInteger("vendor.qti-ext-enc-initial-qp.qp-b-enable", 0);
                configureQcomQp(format);
            } else if (name.equalsIgnoreCase("OMX.qcom.video.encoder.hevc")) {
            }
        }
        CLog.i(TAG, " qcom sample configure");
    }

    public final void configureQcomQp(MediaFormat format) {
        CLog.i(TAG, "smartis sample darwim configure");
        format.setInteger("vendor.qti-ext-enc-low-latency.enable", 1);
        format.setInteger("vendor.qti-ext-enc-initial-qp.qp-i-enable", 1);
        format.setInteger("vendor.qti-ext-enc-initial-qp.qp-p-enable", 1);
        format.setInteger("vendor.qti-ext-enc-initial-qp.qp-i", 18);
        format.setInteger("vendor.qti-ext-enc-initial-qp.qp-p", 18);
        format.setInteger("vendor.qti-ext-enc-qp-range.qp-i-min", 18);
        format.setInteger("vendor.qti-ext-enc-qp-range.qp-i-max", 22);
        format.setInteger("vendor.qti-ext-enc-qp-range.qp-p-min", 18);
        format.setInteger("vendor.qti-ext-enc-qp-range.qp-p-max", 22);

    }
    // 设置ImageReader
    public void setupImageReader(int width, int height) {

        if (imageReader != null) {
            imageReader.close();
        }
        imageReader = ImageReader.newInstance(width, height,PixelFormat.RGBA_8888 , 2);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                if (getRgbListener(CodecUtils.this) != null) {
                    getRgbListener(CodecUtils.this).handleImage(reader);
                } else if (reader != null) {
                    Image image = reader.acquireLatestImage();
                    if (image != null) {
                        image.close();
                    }
                }
            }
        },null);

        surface = imageReader.getSurface();
    }

    public void setRgbListener(RGBDataListener rgbListener) {
        this.rgbListener = rgbListener;
    }

    public synchronized int dequeueOutputIndex() {
        // Waits up to mFrameInterval microseconds and returns an output index or a negative
        // MediaCodec status.
        return mMediaCodec.dequeueOutputBuffer(mBufferInfo, mFrameInterval);
    }

    public synchronized ByteBuffer getOutputBuffer(int index) {
        return mMediaCodec.getOutputBuffer(index);
    }

    /**
     * H.264 path, with HEVC delegated to packetHevcFrame. A first NAL of type 7 (SPS) means config
     * is prepended: the SPS and PPS lengths from the output format are skipped and the remainder
     * is re-packed into mEncodedBuffer as type 5. If nothing remains, the buffer is released here
     * and -10001 is returned.
     */
    public synchronized int processOutputBuffer(ByteBuffer outputBuffer, int index, MediaCodec.BufferInfo bufferInfo) {
        if (videoMimeType.equals("video/hevc")) {
            return packetHevcFrame(outputBuffer, index, bufferInfo);
        }
        if (index >= 0) {
            byte nalType0 = outputBuffer.get(4);
            nalType = (byte) (nalType0 & 0x0f);
            if ((nalType & 0xff) == 7) {
                MediaFormat format = mMediaCodec.getOutputFormat();
                ByteBuffer sps = format.getByteBuffer("csd-0");
                byte[] spsData = new byte[sps.remaining()];
                ByteBuffer pps = format.getByteBuffer("csd-1");
                byte[] ppsData = new byte[pps.remaining()];
                int capacity = sps.remaining() + pps.remaining();
                // If the buffer holds less than SPS+PPS, the PPS read is shortened to what fits
                // after the SPS. For example, SPS 20, PPS 8 and 25 bytes remaining reads 5 PPS
                // bytes, leaves nothing, and returns -10001.
                if (capacity > outputBuffer.remaining()) {
                    ppsData = new byte[outputBuffer.remaining() - sps.remaining()];
                }
                CLog.i("packetFrame", "sps.length ---> " + spsData.length + "  ---> pps.length " + ppsData.length + "   " + outputBuffer.remaining() + "-- BufferInfo " + bufferInfo.size + " ");
                outputBuffer.get(spsData);
                outputBuffer.get(ppsData);
                if (outputBuffer.remaining() == 0) {
                    mMediaCodec.releaseOutputBuffer(index, false);
                    outputBuffer.clear();
                    return -10001;
                }
                try {
                    byte[] out = new byte[outputBuffer.remaining()];
                    outputBuffer.get(out);
                    outputBuffer.clear();
                    mEncodedBuffer = ByteBuffer.allocateDirect(out.length);
                    mEncodedBuffer.put(out);
                    mEncodedBuffer.rewind();
                    CLog.i("packetFrame", "convert size " + outputBuffer.remaining() + " " + bufferInfo.flags);
                    // Offset reset to 0 and size set to the stripped length, so bufferInfo
                    // describes mEncodedBuffer, not outputBuffer.
                    bufferInfo.set(0, mEncodedBuffer.remaining(), bufferInfo.presentationTimeUs, bufferInfo.flags);
                    nalType = 5;
                    return 10000;
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }
            }
            if (dumpStream != null) {
                byte[] frame = new byte[bufferInfo.size];
                outputBuffer.get(frame);
                try {
                    CLog.i(TAG, "start writ" + bufferInfo.size);
                    dumpStream.write(frame, 0, frame.length);
                    dumpStream.flush();
                    outputBuffer.rewind();
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
        }
        return index;
    }

    /**
     * Does nothing when either the buffer or the codec is null, as after releaseEncoder.
     */
    public synchronized void releaseOutputBuffer(ByteBuffer outputBuffer, int index) {
        if (outputBuffer != null && mMediaCodec != null) {
            outputBuffer.clear();
            mMediaCodec.releaseOutputBuffer(index, false);
        }
    }
}
