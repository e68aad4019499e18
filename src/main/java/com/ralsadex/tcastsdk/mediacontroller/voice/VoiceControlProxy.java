/*
 * Streams microphone audio from the phone to the connected device over a TCP socket, behind a
 * lazily created singleton. startVoice checks the link and the device's function code and sends
 * the start command. It then either probes for a working AudioRecord and launches an
 * AudioClientThread on it, or, if recording is already flagged, stops the running thread. The
 * volatile isStartRec flag and the audioRecord field are shared between the caller's thread and
 * the worker, which releases the recorder it captured. destroy ends any stream and sends the stop
 * command.
 */
package com.ralsadex.tcastsdk.mediacontroller.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ralsadex.tcastsdk.mediacontroller.BaseProxy;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.VoiceControlCmd;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class VoiceControlProxy extends BaseProxy {
    private static final String TAG = VoiceControlProxy.class.getSimpleName();
    private static final String STOP_RECORD = "stop";
    private static final String START_RECORD = "start";
    /**
     * TCP port on the device's IP that the worker connects to for the audio stream.
     */
    private static final int AUDIO_PORT = 4332;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile VoiceControlProxy instance;

    protected AudioClientThread mAudioClient;
    /**
     * Set by findAudioRecord; each AudioClientThread copies it when built and clears it after
     * release only if it still holds that same recorder.
     */
    private AudioRecord audioRecord;
    /**
     * Probe order for findAudioRecord; the first rate that yields an initialized recorder is used.
     */
    private static final int[] mSampleRates = new int[] {16000, 44100, 22050, 11025, 8000};

    /**
     * True while a stream is believed active; set by the AudioClientThread constructor and cleared
     * by stopVoice, the stopping branch of startVoice and the worker's error path. startVoice
     * reads it to choose between starting and stopping.
     */
    private volatile boolean isStartRec = false;

    private VoiceControlProxy() {
        //No public constructors
    }

    /**
     * Tries up to 20 combinations (5 rates × 2 encodings × 2 channel layouts), 16-bit before 8-bit
     * and mono before stereo. It returns true at the first recorder that reaches
     * STATE_INITIALIZED, leaving it in audioRecord. A combination rejected with ERROR_BAD_VALUE is
     * skipped without building a recorder; a constructor exception is logged and the next
     * combination is tried.
     */
    private boolean findAudioRecord() {
        for (int rate : mSampleRates) {
            for (short audioFormat : new short[] {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT}) {
                for (short channelConfig : new short[] {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                    try {
                        LogUtils.v(TAG, "Attempting rate " + rate + "Hz, bits: " + audioFormat + ", channel: "
                                + channelConfig);
                        int bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);

                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            // check if we can instantiate and have a success
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, rate, channelConfig,
                                    audioFormat, bufferSize);

                            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, rate + "Exception, keep trying." + e);
                    }
                }
            }
        }
        return false;
    }

    public static VoiceControlProxy getInstance() {
        if (instance == null) {
            synchronized (VoiceControlProxy.class) {
                if (instance == null) {
                    instance = new VoiceControlProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Acts as a toggle: the start command is sent on every call that passes the connection and
     * support checks, including a call that stops a running stream. Each failed check ends in one
     * callback, skipped when callback is null.
     */
    public void startVoice(final onResultCallback callback) {
        LogUtils.i(TAG, "startVoice ");
        if (isConnected()) {
            if (isSupportVoiceControl()) {
                sendVoiceRecord(START_RECORD);
                if (!isStartRec) {
                    // Must run before the thread is built, because the thread copies audioRecord
                    // in its field initializer.
                    if (findAudioRecord()) {
                        mAudioClient = new AudioClientThread(callback);
                        mAudioClient.start();
                    } else {
                        LogUtils.e(TAG, "Microphone is currently not available, please check if it is being used.");
                        if (callback != null) {
                            callback.onNotFoundAudioRecord();
                        }
                    }
                } else {
                    // Already recording, so this call stops the stream: free only lowers the
                    // worker's flag, and the worker releases its recorder and socket itself.
                    isStartRec = false;
                    mAudioClient.free();
                    mAudioClient = null;
                }
            } else {
                if (callback != null) {
                    callback.onNotSupportVoiceControl();
                }
            }
        } else {
            if (callback != null) {
                callback.onNotConnected();
            }
        }
    }

    /**
     * Stops a stream without sending the stop command to the device; destroy does both. Does
     * nothing when no worker exists.
     */
    public void stopVoice() {
        if (mAudioClient != null) {
            isStartRec = false;
            mAudioClient.free();
            mAudioClient = null;
        }
    }

    public void destroy() {
        if (mAudioClient != null) {
            // The running thread stops and releases its own recorder.
            stopVoice();
        } else if (audioRecord != null) {
            // With no worker, a leftover recorder is stopped and released here, only while it is
            // recording.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        }
        // Sent on every destroy; sendVoiceRecord drops it silently when the device is not
        // connected.
        sendVoiceRecord(STOP_RECORD);
    }

    public boolean isConnected() {
        return mDevice != null && mDevice.isConnected();
    }

    /**
     * Reads the function code's character at index 4: '2' or '0' means no voice support. A null
     * code, or one of 4 or fewer characters, counts as supported. Example: "1234056" has '0' at
     * index 4, so the result is false.
     */
    public boolean isSupportVoiceControl() {
        if (!isConnected()) {
            return false;
        }

        //第4位为2或0时不支持语音，其他默认支持
        String functionCode = mDevice.getFunctionCode();
        if (functionCode != null && functionCode.length() > 4
                && (functionCode.charAt(4) == '2' || functionCode.charAt(4) == '0')) {
            return false;
        }
        return true;
    }

    /**
     * The three failure callbacks for startVoice's checks run on the caller's thread;
     * onStartVoiceSuccess and onStartVoiceFailure come from the worker thread.
     */
    public interface onResultCallback {
        void onStartVoiceSuccess();

        void onStartVoiceFailure(String msg);

        void onNotConnected();

        void onNotSupportVoiceControl();

        void onNotFoundAudioRecord();
    }

    /**
     * Worker that owns one recorder and one socket for the life of a stream; keepRunning is its
     * stop flag, written by free from another thread, hence volatile.
     */
    class AudioClientThread extends Thread {
        String ip = "";
        volatile boolean keepRunning;
        /**
         * Captured when the thread is built, so a later findAudioRecord that replaces audioRecord
         * cannot change the recorder under a running loop.
         */
        final AudioRecord record = audioRecord;
        Socket socket;
        OutputStream outputStream = null;
        onResultCallback onResultCallback;

        /**
         * keepRunning starts true only when the device is connected and its IP is non-empty, and
         * isStartRec is set to match.
         */
        public AudioClientThread(onResultCallback callback) {
            onResultCallback = callback;
            if (isConnected()) {
                ip = mDevice.getIp();
                keepRunning = !StringUtils.isEmpty(ip);
            } else {
                keepRunning = false;
            }
            if (isStartRec != keepRunning) {
                isStartRec = keepRunning;
            }
        }

        public void free() {
            keepRunning = false;
        }

        @Override
        public void run() {
            try {
                // The 5000 ms timeout bounds reads on this socket only; connecting and writing are
                // not limited by it.
                socket = new Socket(ip, AUDIO_PORT);
                socket.setSoTimeout(5000);
                outputStream = socket.getOutputStream();
                byte[] buffer = new byte[640];
                record.startRecording();

                // Success is reported once the socket is open and recording has started, before
                // any audio is sent.
                if (onResultCallback != null) {
                    onResultCallback.onStartVoiceSuccess();
                }

                LogUtils.i(TAG, "startRecording keepRunning = " + keepRunning);
                while (keepRunning) {
                    if (outputStream != null) {
                        // read blocks until audio arrives; a zero or negative result (an
                        // AudioRecord error code) or an odd byte count is dropped and the loop
                        // reads again.
                        int r = record.read(buffer, 0, buffer.length);
                        if (r > 0 && r % 2 == 0) {
                            LogUtils.i(TAG, "os.write");
                            outputStream.write(buffer, 0, r);
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure in connecting, starting or writing ends the stream and clears
                // isStartRec, so the next startVoice starts a stream rather than stopping one.
                keepRunning = false;
                isStartRec = false;
                if (onResultCallback != null) {
                    onResultCallback.onStartVoiceFailure(e.getMessage());
                }
                LogUtils.e(TAG, e.getMessage());
            } finally {
                // Runs whether the loop ended through free or through an exception; the recorder
                // is stopped only if it is recording, then always released.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
                record.release();
                // Clears the shared field only if no newer recorder has replaced it, so a stream
                // started after this one keeps its recorder.
                if (audioRecord == record) {
                    audioRecord = null;
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }

                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Builds a VoiceControlCmd carrying "start" or "stop" and hands it to the device; when not
     * connected, nothing is sent and no error is raised.
     */
    public void sendVoiceRecord(String control) {
        if (!isConnected()) {
            return;
        }
        VoiceControlCmd voiceControlCmd = new VoiceControlCmd();
        voiceControlCmd.control = control;
        mDevice.sendCommand(voiceControlCmd);
    }
}
