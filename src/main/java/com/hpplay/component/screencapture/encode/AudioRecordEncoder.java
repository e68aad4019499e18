/*
 * Records audio with AudioRecord on a dedicated thread and delivers it either as raw PCM or as
 * AAC. Before start, the caller picks a source with startWithProjection. With a MediaProjection it
 * builds a playback-capture recorder, on Android 10 and later. Without one, initSource tries a
 * submix-style source and falls back to the microphone. run then creates the native AAC encoder,
 * adds a resampler to 44100 Hz when the capture rate differs and captureMode is 1, starts
 * recording, and loops in readAndCallback (captureMode 0) or readAndEncode (any other mode) until
 * stopped. On the normal exit and on the failure paths it checks, run calls releaseEncoder to free
 * the recorder, the audio focus and the native objects.
 */
package com.hpplay.component.screencapture.encode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

public class AudioRecordEncoder extends Thread implements AudioEncoder {
    private static final String TAG = "AudioRecordEncoder";
    public IScreenCaptureCallbackListener callbackListener;
    public AudioRecord audioRecord;
    public int channelMask = AudioFormat.CHANNEL_IN_STEREO;
    public int encoding = AudioFormat.ENCODING_PCM_16BIT;
    public int sampleRate = 44100;
    /**
     * Bytes requested per read. It also sizes readBuffer (2048) and, doubled, the resample and AAC
     * buffers (4096), because those arrays are built when the object is created.
     */
    public int readSize = 2048;
    public int minBufferSize = 0;

    public boolean permissionGranted = false;

    public volatile boolean stopped = false;
    public volatile boolean paused = false;
    public byte[] readBuffer = new byte[readSize];
    public byte[] resampleBuffer = new byte[readSize * 2];
    public byte[] aacBuffer = new byte[readSize * 2];
    // 0: raw PCM callback at 48000 Hz, otherwise AAC encoding
    public int captureMode = 0x01;

    public AudioModule.AACEncoder aacEncoder;
    public AudioModule.Resampler resampler;

    public Context context;
    public boolean allowSubmix;
    public boolean requestFocus;
    public int audioOutDevice;
    public AudioManager audioManager;
    /**
     * Focus changes are only logged; recording continues whatever the change.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            CLog.w(TAG, "onAudioFocusChange:" + focusChange);
        }
    };

    public AudioRecordEncoder(Context context, boolean allowSubmix, boolean reqFocus) {
        setName("AudioRecordEncoder");
        this.context = context;
        this.allowSubmix = allowSubmix;
        this.requestFocus = reqFocus;
    }

    public AudioRecordEncoder(Context context, boolean allowSubmix, boolean reqFocus, int audioOutDevice) {
        setName("AudioRecordEncoder");
        this.context = context;
        this.allowSubmix = allowSubmix;
        this.requestFocus = reqFocus;
        this.audioOutDevice = audioOutDevice;
    }


    /**
     * Builds a recorder only on API 29 and later; on older devices audioRecord stays null and run
     * returns at once. captureMode must already be set here, since mode 0 forces 48000 Hz.
     */
    public final void initWithProjection(MediaProjection projection) {
        // 都Android10.0以后才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            AudioFormat.Builder formatBuilder = new AudioFormat.Builder();
            formatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            sampleRate = captureMode == 0 ? 48000 : sampleRate;
            formatBuilder.setSampleRate(sampleRate);
            formatBuilder.setChannelMask(channelMask);

            AudioRecord.Builder builder = new AudioRecord.Builder();
            builder.setAudioFormat(formatBuilder.build());
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding);
            // The buffer is never smaller than one read of readSize bytes, even when the reported
            // minimum is lower.
            builder.setBufferSizeInBytes(Math.max(readSize, minBufferSize));

            AudioPlaybackCaptureConfiguration.Builder configBuilder = new AudioPlaybackCaptureConfiguration.Builder(projection);
            // Only playback tagged with media, game or unknown usage is captured.
            configBuilder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
            configBuilder.addMatchingUsage(AudioAttributes.USAGE_GAME);
            configBuilder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
            builder.setAudioPlaybackCaptureConfig(configBuilder.build());

            // The audio mode is forced to MODE_NORMAL only while the recorder is built, and
            // finally restores it even if build throws.
            int defaultMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            try {
                audioRecord = builder.build();
            } finally {
                audioManager.setMode(defaultMode);
            }
        }
    }

    /**
     * Must be called before start, because run returns immediately when no recorder has been
     * created.
     */
    public void startWithProjection(MediaProjection projection) {
        if (projection != null) {
            initWithProjection(projection);
        } else {
            initSource();
        }
    }

    @Override
    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    @Override
    public void setChannelMask(int channel) {
        this.channelMask = channel;
    }


    /**
     * Each step has its own try, so a failure, including a null audioRecord, does not skip the
     * remaining cleanup. The native objects are nulled, so a repeated call skips them.
     */
    @Override
    public synchronized void releaseEncoder() {
        try {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            audioRecord.release();
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

        try {
            if (aacEncoder != null) {
                aacEncoder.release();
                aacEncoder = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

        try {
            if (resampler != null) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        CLog.i(TAG, "releaseAudioEncoder ...");
    }

    public final void readAndEncode() {
        try {
            while (!stopped) {
                if (paused) {
                    Thread.sleep(10);
                    continue;
                }
                // readData points at readBuffer, or at resampleBuffer after resampling, so
                // readSize always describes the array actually pushed.
                byte[] readData = readBuffer;
                int readSize = audioRecord.read(readData, 0, this.readSize);
                // A zero or negative read (no data yet, or an error code) is retried after 10 ms
                // instead of ending the loop.
                if (readSize <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        CLog.w(TAG, e);
                    }
                    continue;
                }

                if (resampler != null) {
                    // Example: 2048 bytes at 48000 Hz become about 2048 × 44100 / 48000 ≈ 1881
                    // bytes at 44100 Hz, well inside the 4096-byte buffer.
                    readSize = resampler.resample(readData, readSize, resampleBuffer, resampleBuffer.length);
                    readData = resampleBuffer;
                }

                // One push can yield zero or several AAC chunks, so pulling continues until it
                // returns 0. Each chunk is copied because aacBuffer is reused.
                aacEncoder.pushData(readData, readSize);
                int aacLength = aacEncoder.pullData(aacBuffer);
                while (aacLength > 0) {
                    if (callbackListener != null) {
                        byte[] real = new byte[aacLength];
                        System.arraycopy(aacBuffer, 0, real, 0, aacLength);
                        callbackListener.onAudioDataCallback(real, 0, aacLength, 1);
                    }
                    aacLength = aacEncoder.pullData(aacBuffer);
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @SuppressLint("MissingPermission")
    public void initSource() {
        if (context != null) {
            // pre holds the check result, but permissionGranted is set to true whenever context
            // exists, so the submix branch below is taken for any non-null context.
            int pre = context.checkCallingOrSelfPermission(Manifest.permission.CAPTURE_AUDIO_OUTPUT);
            permissionGranted = true;
            CLog.i(TAG, "checkPermission result : " + pre);
            if (pre != PackageManager.PERMISSION_GRANTED) {
                // When the build fingerprint contains "mi", a vendor content provider is asked to
                // grant the permission; its result is not checked and errors are only logged.
                if (Build.FINGERPRINT.toLowerCase().contains("mi")) {
                    try {
                        context.getContentResolver().call(Uri.parse("content://com.miui.security.permission"),
                                "grant_permission", "lecast", null);
                    } catch (Exception e) {
                        CLog.w(TAG, e);
                    }
                }
            }
        }
        if (permissionGranted || allowSubmix) {
            // The submix path always records at 48000 Hz, overriding setSampleRate; when
            // captureMode is 1, run later resamples this to 44100 for AAC.
            sampleRate = 48000;
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding);
            CLog.i(TAG, "minBufferSize= " + minBufferSize + ", audioOutDevice:" + audioOutDevice);
            try {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (requestFocus) {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                }

                // output device 4 records from audio source 11 instead of remote submix
                audioRecord = new AudioRecord((audioOutDevice == 4) ?
                        11 : MediaRecorder.AudioSource.REMOTE_SUBMIX,
                        sampleRate, channelMask, encoding, minBufferSize * 10);
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            // Falls back to the microphone when construction threw or the recorder reports
            // STATE_UNINITIALIZED; in the second case, the broken recorder is stopped and released
            // first.
            if (audioRecord == null) {
                initMicRecord();
            } else {
                int state = audioRecord.getState();
                CLog.i(TAG, "getAudioSessionId=" + audioRecord.getAudioSessionId() + ",size=" + minBufferSize + " state: " + state + ",sample: " + audioRecord.getSampleRate());
                if (state == AudioRecord.STATE_UNINITIALIZED) {
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                        CLog.i(TAG, "init remote submix channel failed");
                    }
                    try {
                        audioRecord.release();
                    } catch (Exception e) {
                    }
                    // The microphone recorder then uses the 48000 Hz rate set above.
                    initMicRecord();
                }
                CLog.d(TAG, " use submix channel ... ");
            }
        } else {
            initMicRecord();
        }
    }

    public final void readAndCallback() {
        try {
            // The loop ends when stopThread sets stopped. The interrupt only cuts short a pending
            // 10 ms sleep, and in the retry sleep it is logged and swallowed.
            while (!stopped) {
                if (paused) {
                    Thread.sleep(10);
                    continue;
                }
                // In raw mode, readBuffer itself goes to the listener with 0 as the last argument,
                // and the next read overwrites it, so the listener must use or copy the bytes
                // before returning.
                int readSize = audioRecord.read(readBuffer, 0, this.readSize);
                if (readSize <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        CLog.w(TAG, e);
                    }
                    continue;
                }
                if (callbackListener != null) {
                    callbackListener.onAudioDataCallback(readBuffer, 0, readSize, 0);
                }
            }
        } catch (InterruptedException e) {
            CLog.w(TAG, e);
        }
    }

    @SuppressLint("MissingPermission")
    public final void initMicRecord() {
        try {
            // Uses the current sampleRate, channelMask and encoding, which may mean 48000 Hz if
            // initSource has already overridden the rate.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    channelMask, encoding, minBufferSize * 10);
            CLog.d(TAG, "init setAudioSourceMic-----");
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void stopThread() {
        CLog.i(TAG, " set audio thread stop status");
        stopped = true;
        this.interrupt();
    }

    @Override
    public void run() {
        CLog.i(TAG, " AudioRecorder run");
        if (audioRecord == null) {
            return;
        }
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        int channel = (this.channelMask == AudioFormat.CHANNEL_IN_MONO) ? 1 : 2;
        int inBitWidth = 2;
        int outBitWidth = 2;
        // Always created at 44100 Hz, even in raw mode, where the encoder is never fed;
        // this.encoding is passed as its bits argument.
        aacEncoder = AudioModule.getInstance().createAacEncoder(44100,
                this.encoding, channel, 192000);

        // Example: when captureMode is 1, a 48000 Hz submix recording gets a 48000→44100
        // resampler, while a 44100 Hz microphone recording goes straight to the encoder.
        if (sampleRate != 44100 && captureMode == 1) {
            resampler = AudioModule.getInstance().createResampler(this.sampleRate,
                    44100, channel, inBitWidth, outBitWidth, outBitWidth);
        }

        // Checked after the encoder objects exist, so releaseEncoder frees them along with the
        // recorder.
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            CLog.w(TAG, "use mic Audio Record Failed");
            releaseEncoder();
            return;
        }
        try {
            if (audioManager != null) {
                // The same temporary MODE_NORMAL switch as during construction, restored even if
                // startRecording throws.
                int defaultMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_NORMAL);
                try {
                    audioRecord.startRecording();
                } finally {
                    audioManager.setMode(defaultMode);
                }
            } else {
                audioRecord.startRecording();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
            releaseEncoder();
            return;
        }
        CLog.i(TAG, " start record");
        if (captureMode == 0) {
            readAndCallback();
        } else {
            readAndEncode();
        }
        // Reached after the read loop ends, so resources are freed on the recording thread itself.
        releaseEncoder();
        CLog.i(TAG, "audio thread exit...");
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    @Override
    public void pushPcmData(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length) {

    }

    @Override
    public void pauseEncoding() {
        paused = true;
    }

    @Override
    public void resumeEncoding() {
        paused = false;
    }

    @Override
    public void setSampleRate(int rate) {
        sampleRate = rate;
    }

    @Override
    public void stopEncoding() {
        stopThread();
    }

    @Override
    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        callbackListener = listener;
    }

    /**
     * Must be set before startWithProjection and start: it selects the 48000 Hz rate in
     * initWithProjection, and both the loop and the resampler in run.
     */
    @Override
    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    @Override
    public int getCaptureMode() {
        return captureMode;
    }
}
