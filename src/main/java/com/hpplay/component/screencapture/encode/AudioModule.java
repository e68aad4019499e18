/*
 * Entry point to the native audio library, which is loaded once when the class initializes, and
 * factory for two handle-backed wrappers: a PCM resampler and an AAC encoder. Each wrapper calls
 * its native create function in its constructor and keeps the returned handle. A handle of 0 means
 * creation failed, and every later call then returns early: resample and pullData return 0, while
 * pushData and release do nothing. release frees the native object and zeroes the handle, so a
 * second release does nothing. Both wrappers are inner classes with private constructors, so they
 * are made only through the factory methods on the shared instance.
 */
package com.hpplay.component.screencapture.encode;

public class AudioModule {
    public static AudioModule instance;

    static {
        System.loadLibrary("hpplayam");
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static AudioModule getInstance() {
        if (instance == null) {
            instance = new AudioModule();
        }
        return instance;
    }

    public Resampler createResampler(int srcRate, int dstRate,
                                     int channel, int bits, int channel_f, int bits_f) {
        return new Resampler(srcRate, dstRate, channel, bits, channel_f, bits_f);
    }

    public AACEncoder createAacEncoder(int sampleRate, int bits, int channel, int bitRate) {
        return new AACEncoder(sampleRate, bits, channel, bitRate);
    }

    public class Resampler {
        public long nativeHandle = 0;
        public boolean initialized = false;

        private Resampler(int sampleRateIn, int sampleRateOut, int channels, int bitsPerSample, int channels_f, int bitsPerSample_f) {
            nativeHandle = _native_resampler_create(sampleRateIn, sampleRateOut, channels, bitsPerSample, channels_f, bitsPerSample_f);
            if (nativeHandle != 0) {
                initialized = true;
            }
        }

        public void release() {
            if (!initialized) {
                return;
            }
            if (nativeHandle == 0) {
                return;
            }
            _native_resampler_release(nativeHandle);
            nativeHandle = 0;
        }

        /**
         * Returns the byte count the native call reports writing to output; outputLength is the
         * capacity it may fill, and callers in this package pass the whole output array's length.
         */
        public int resample(byte[] input, int inputLength, byte[] output, int outputLength) {
            if (!initialized) {
                return 0;
            }
            if (nativeHandle == 0) {
                return 0;
            }

            return _native_resampler_resample(nativeHandle, input, inputLength, output, outputLength);
        }

        public final native long _native_resampler_create(int sampleRateIn, int sampleRateOut, int channels, int bitsPerSample, int channels_f, int bitsPerSample_f);

        public final native void _native_resampler_release(long handle);

        public final native int _native_resampler_resample(long handle, byte[] input, int inputLength, byte[] output, int outputLength);
    }

    public class AACEncoder {
        public long nativeHandle = 0;
        public boolean initialized = false;

        private AACEncoder(int sampleRate, int bits, int channels, int bitRate) {
            nativeHandle = _native_aac_create(sampleRate, bits, channels, bitRate);
            if (nativeHandle != 0) {
                initialized = true;
            }
        }

        public void release() {
            if (!initialized) {
                return;
            }
            if (nativeHandle == 0) {
                return;
            }
            _native_aac_release(nativeHandle);
            nativeHandle = 0;
        }

        public void pushData(byte[] data, int length) {
            if (!initialized) {
                return;
            }
            if (nativeHandle == 0) {
                return;
            }
            _native_aac_push(nativeHandle, data, length);
        }

        /**
         * Copies one encoded chunk into data and returns its length. Callers in this package call
         * it repeatedly after each pushData until it returns 0 or less, so one push can yield
         * several chunks.
         */
        public int pullData(byte[] data) {
            if (!initialized) {
                return 0;
            }
            if (nativeHandle == 0) {
                return 0;
            }
            return _native_aac_pull(nativeHandle, data);
        }

        public final native long _native_aac_create(int sampleRate, int bits, int channels, int bitRate);

        public final native void _native_aac_release(long handle);

        public final native void _native_aac_push(long handle, byte[] data, int length);

        public final native int _native_aac_pull(long handle, byte[] data);
    }
}
