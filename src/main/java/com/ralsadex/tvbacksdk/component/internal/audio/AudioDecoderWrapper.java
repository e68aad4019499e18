/*
 * Receives audio payloads from RTP packets and plays them on a 48 kHz stereo 16-bit AudioTrack,
 * decoding AAC-LC or AAC-ELD through a MediaCodec first or passing PCM straight through. The
 * constructor builds the decoder (for non-PCM formats) and the track, and play() starts both and
 * launches the worker threads. parseRtpPacket feeds encoded payloads into codec input buffers;
 * DecoderThread drains codec output into a CacheBuffer, and WriteTrackThread empties that
 * CacheBuffer into the track. isPlaying gates both loops, and decoderLock wakes the decoder thread
 * when new input arrives or on release.
 */
package com.ralsadex.tvbacksdk.component.internal.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import android.util.Log;

import com.ralsadex.tvbacksdk.component.internal.rtp.RtpPacket;
import com.ralsadex.tvbacksdk.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AudioDecoderWrapper {
    private static final String TAG = "AudioDecoderWrapper";
    private MediaCodec mMediaCodec;
    private AudioTrack mAudioTrack;
    /**
     * Volatile because the caller thread sets it (true in play, false in release) while both
     * worker threads read it as their loop condition.
     */
    private volatile boolean isPlaying = false;

    /**
     * Format selectors passed to the constructor; any value other than PCM goes through
     * initAACDecoder, and a value matching neither AAC constant leaves mMediaCodec null.
     */
    public static final int AAC_LC = 0;
    public static final int AAC_ELD = 1;
    public static final int PCM = 2;

    private static final int DEFAULT_SIMPLE_RATE = 48000;

    /**
     * 解码数据的线程
     */
    private DecoderThread mDecoderThread;

    /**
     * 本地写入pcm
     */
    private FileOutputStream mFileOutputStream;

    /**
     * Monitor the decoder thread waits on when the codec has no output ready; notified on every
     * input frame and on release.
     */
    private final Object decoderLock = new Object();

    /**
     * Handoff store between the producer (decoder thread, or the caller for PCM) and
     * WriteTrackThread.
     */
    private CacheBuffer mCacheBuffer;

    private WriteTrackThread mWriteTrackThread;

    private int mAudioFormat;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public AudioDecoderWrapper(int audioFormat) {
        mAudioFormat = audioFormat;
        init();
    }

    private void init() {
        mCacheBuffer = new CacheBuffer();
        // For PCM no codec is created, so mMediaCodec stays null and only the track is used.
        if (mAudioFormat != PCM) {
            initAACDecoder();
        }
        initAudioTrack();
    }

    /**
     * 初始化aac解码器
     */
    private void initAACDecoder() {
        MediaFormat mediaFormat = null;
        if (mAudioFormat == AAC_LC) {
            // LC passes is_adts 1, so KEY_IS_ADTS is set for its input frames; ELD passes 0 and
            // relies on csd-0 alone. The bitrate is 1024 * 64 = 65536.
            mediaFormat = makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectLC, DEFAULT_SIMPLE_RATE, 2, 1024 * 64, 1);
        } else if (AAC_ELD == mAudioFormat) {
            // AAC-ELD AOT=39
            mediaFormat = makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectELD, DEFAULT_SIMPLE_RATE, 2, 1024 * 64, 0);
        }
        // mediaFormat is null for an unknown format or a sample rate missing from the index table;
        // no codec is then created and processEncodedData returns early.
        if (mediaFormat != null) {
            try {
                mMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                mMediaCodec.configure(mediaFormat, null, null, 0);
            } catch (IOException | IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 初始化播放器
     */
    private void initAudioTrack() {
        int bufSize;
        try {
            // The minimum buffer size for 48 kHz stereo 16-bit is used as-is for the streaming
            // track.
            bufSize = AudioTrack.getMinBufferSize(DEFAULT_SIMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);

            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    DEFAULT_SIMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufSize,
                    AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            // On failure mAudioTrack stays null; play and playData skip a null track.
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void play() {
        // Set before the threads start so their loop conditions hold on entry.
        isPlaying = true;
        // Both starts share one try, so if the codec start throws, the track is not started.
        try {
            if (mMediaCodec != null) {
                mMediaCodec.start();
            }
            if (mAudioTrack != null) {
                mAudioTrack.play();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "play error!!!");
        }

        // The null checks keep repeated play calls from launching duplicate threads.
        if (mAudioFormat != PCM && mDecoderThread == null) {
            mDecoderThread = new DecoderThread();
            mDecoderThread.start();
        }
        if (mWriteTrackThread == null) {
            mWriteTrackThread = new WriteTrackThread();
            mWriteTrackThread.start();
        }
    }

    public void parseRtpPacket(RtpPacket rtpPacket) {
        // Packets arriving before play or after release are dropped.
        if (isPlaying) {
            byte[] frameData = rtpPacket.getPayload();
            int length = rtpPacket.getPayloadLength();
            if (mAudioFormat != PCM) {
                processEncodedData(frameData, 0, length);
            } else {
                writeTrackBuffer(frameData, length);
            }
        }
    }

    /**
     * Notifies before queuing so a waiting decoder thread goes back to polling output; the notify
     * happens even when there is no codec.
     */
    public void processEncodedData(byte[] frameData, int start, int size) {
        try {
            synchronized (decoderLock) {
                decoderLock.notify();
            }
            if (mMediaCodec == null) {
                return;
            }
            // A timeout of -1 blocks the calling thread until the codec frees an input buffer.
            int inputIndex = mMediaCodec.dequeueInputBuffer(-1);
            if (inputIndex >= 0) {
                ByteBuffer byteBuffer =null;
                // Lollipop and later fetch a single buffer by index; earlier releases index into
                // the buffer array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    byteBuffer = mMediaCodec.getInputBuffer(inputIndex);
                } else {
                    byteBuffer = mMediaCodec.getInputBuffers()[inputIndex];
                }
                if (byteBuffer !=null){
                    byteBuffer.clear();
                    byteBuffer.put(frameData, start, size);
                    // the data was written at the start of the cleared buffer
                    mMediaCodec.queueInputBuffer(inputIndex, 0, size, 0, 0);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Cleared first so both worker loops stop. If stop() throws, the objects are still
        // released before the references are dropped.
        isPlaying = false;
        // Wakes the decoder thread if it is waiting so it rereads isPlaying and leaves its loop.
        synchronized (decoderLock) {
            decoderLock.notifyAll();
        }

        try {
            if (mMediaCodec != null) {
                mMediaCodec.stop();
                mMediaCodec.release();
                mMediaCodec = null;
            }
            if (mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (mMediaCodec != null) {
                mMediaCodec.release();
                mMediaCodec = null;
            }
            if (mAudioTrack != null) {
                mAudioTrack.release();
                mAudioTrack = null;
            }
        }
    }

    public AudioTrack getAudioTrack() {
        return mAudioTrack;
    }

    /**
     * Builds the decoder MediaFormat with csd-0. For LC at 48000 Hz (table index 3), profile 2 and
     * 2 channels, byte 0 is (2<<3)|(3>>1) = 0x11 and byte 1 is 0x80|(2<<3) = 0x90. ELD uses a
     * fixed csd-0 written for 48 kHz stereo.
     */
    private MediaFormat makeAACCodecSpecificData(int audioProfile, int sampleRate, int channelConfig, int bitrate, int is_adts) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelConfig);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        if (is_adts == 1)
            format.setInteger(MediaFormat.KEY_IS_ADTS, is_adts);

        //采样率索引表
        int samplingFreq[] = {
                96000, 88200, 64000, 48000,
                44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000 };

        //查找当前采样率的索引，构造csd数据时需要用到
        int sampleIndex = -1;
        // No break, but the table holds no repeated rates, so at most one index matches.
        for(int i = 0; i < samplingFreq.length; ++i){
            if(samplingFreq[i] == sampleRate){
                sampleIndex = i;
            }
        }

        if(sampleIndex == -1){
            return null;
        }

        if (mAudioFormat == AAC_LC) {
            //以下是构造csd0数据,这个数据会存储到MediaFormat里面
            ByteBuffer csd = ByteBuffer.allocate(2);
            csd.put((byte)((audioProfile << 3) | (sampleIndex >> 1)));

            csd.position(1);
            csd.put((byte)((byte)((sampleIndex << 7) & 0x80) | (channelConfig << 3)));
            // flip sets limit 2 and position 0 so the codec reads both config bytes.
            csd.flip();
            format.setByteBuffer("csd-0", csd); // add csd-0
        } else if (AAC_ELD == mAudioFormat) {
            // sample rate : 48000
            // channel : 2
            format.setByteBuffer("csd-0", ByteBuffer.wrap(StringUtils.hexStringToByte("F8E64000", true)));
        }

        return format;
    }

    /**
     * Drains decoded PCM from the codec and hands it to the CacheBuffer, blocking on decoderLock
     * whenever no output is ready.
     */
    private class DecoderThread extends Thread {

        @Override
        public void run() {
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputIndex;
                int outputCount = 0;
                byte[] aacOutData = null;
                // isAlive is true while run executes, so in practice the loop ends when isPlaying
                // turns false.
                while (isAlive() && isPlaying) {
                    if (mMediaCodec == null || mAudioTrack == null) {
                        continue;
                    }
                    // A zero timeout returns at once; negative results (try again, format or
                    // buffer changes) fall through to the wait branch.
                    outputIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    if (outputIndex >= 0) {
                        outputCount++;
                        // The counter is never reset, so only the first three output buffers are
                        // discarded, and they are still released below.
                        if (outputCount > 3) {
                            //第一次的部分数据非法，特此跳过
                            ByteBuffer outputBuffer =null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                outputBuffer = mMediaCodec.getOutputBuffer(outputIndex);
                            } else {
                                outputBuffer = mMediaCodec.getOutputBuffers()[outputIndex];
                            }
                            if (outputBuffer != null) {
                                // outputBuffer is ready to be processed or rendered.
                                if (aacOutData == null || aacOutData.length != bufferInfo.size) {
                                    // Allocated from the size of the buffer played, and reused
                                    // while that size stays the same.
                                    aacOutData = new byte[bufferInfo.size];
                                }
                                outputBuffer.get(aacOutData);
                                // CacheBuffer.put copies the bytes, so aacOutData can be reused on
                                // the next pass.
                                writeTrackBuffer(aacOutData, aacOutData.length);
                            }
                        }
                        if (null != mMediaCodec) {
                            // Returns the buffer to the codec without rendering, since playback
                            // goes through the AudioTrack.
                            mMediaCodec.releaseOutputBuffer(outputIndex, false);
                        }
                    } else {
                        //没有有效的数据，先等待一会，不能用sleep
                        synchronized (decoderLock) {
                            try {
                                // isPlaying is rechecked under the lock; release clears it before
                                // taking the lock to notify, so either this check sees false or
                                // the wait receives that notify.
                                if (isPlaying) {
                                    decoderLock.wait();
                                }
                            } catch (InterruptedException e) {
                            e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放数据
     */
    private void playData(byte[] byteBuffer, int offset, int size) {
        // In MODE_STREAM, write blocks until the data is queued, which paces the writer thread.
        if (mAudioTrack != null) {
            mAudioTrack.write(byteBuffer, offset, size);
        }
    }

    /**
     * 将解码后待播放的数据存储给CacheBuffer
     */
    private void writeTrackBuffer(byte[] buffer, int size) {
        if (mCacheBuffer != null) {
            mCacheBuffer.put(buffer, size);
        }
    }


    /**
     * 播放数据
     */
    private class WriteTrackThread extends Thread {
        @Override
        public void run() {
            // Sized to the cache maximum so one get can always copy everything cached.
            byte[] tmpBuf = new byte[CacheBuffer.MAX_CACHE_LEN];
            while (isAlive() && isPlaying) {
                if (mCacheBuffer != null) {

                    // get returns all cached bytes and empties the cache, or 0 when it is empty,
                    // in which case the loop polls again at once.
                    int iLen = mCacheBuffer.get(tmpBuf);
                    if (iLen > 0) {
                        playData(tmpBuf, 0, iLen);
                    }
                }
            }
        }
    }


    /**
     * Becomes true once the dump file is opened; later writes append to the same stream.
     */
    private boolean isFirst = false;

    /**
     * 播放的pcm数据存储到本地
     */
    private void writeFile(byte[] buffer) {
        try {
            if (!isFirst) {
                // The dump file is created fresh on the first call, replacing any earlier file.
                File wavFile = new File(Environment.getExternalStorageDirectory() + "/test.pcm");
                mFileOutputStream = new FileOutputStream(wavFile);
                isFirst = true;
            }
            mFileOutputStream.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
