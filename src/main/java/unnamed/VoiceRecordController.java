/*
 * Records microphone audio and streams the raw samples over TCP to the connected device. start
 * acts as a toggle: the first call checks the stored voice-support flag, shows the tip dialog,
 * sends search "start", opens a recorder and launches a SocketSendThread. A second call while
 * recording stops that thread. stop closes the dialog and posts message 1, which ends the thread
 * 10 ms later on the handler's thread. The send thread owns the recorder and releases it when its
 * loop ends. The caller, the handler, and the send and connect threads all share the recording
 * flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ixralor.main.R;

import java.io.OutputStream;
import java.net.Socket;

public class VoiceRecordController extends BaseVoiceController {
    private Context currentContext;
    private AudioRecord audioRecord;
    /**
     * Minimum buffer size for the format that initRecorder chose; it is also passed as the
     * AudioRecord buffer size.
     */
    private int bufferSize = 0;
    // 音频频率
    private static int[] sampleRates = new int[]{16000, 44100, 22050, 11025, 8000};
    /**
     * Set when a send thread is created. Cleared when it stops or fails to connect. start uses it
     * to toggle recording off.
     */
    private boolean recording = false;

    protected SocketSendThread recordThread;
    protected VoiceTipDialog dialog;
    private static VoiceRecordController instance;

    /**
     * Singleton: the first context is kept until start replaces currentContext.
     */
    public static VoiceRecordController getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecordController(context);
        }
        return instance;
    }

    /**
     * Message 1 ends the current send thread. Message 7, sent when the socket fails to open, shows
     * a connection-error toast on the handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (recordThread != null) {
                        recording = false;
                        recordThread.stopRunning();
                        recordThread = null;
                        Log.v("VoiceControlByVoice", "RECORD_END");
                    }
                    break;
                case 7:
                    Toast.makeText(currentContext, currentContext.getString(R.string.voice_connect_err), Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private VoiceRecordController(Context context) {
        super(context);
        currentContext = context;
    }

    /**
     * Tries sample rates in array order, then 16-bit before 8-bit, then mono before stereo, and
     * keeps the first AudioRecord that reaches STATE_INITIALIZED. Example: a device that supports
     * 16000 Hz 16-bit mono succeeds on the first attempt. Returns false when no combination
     * initializes.
     */
    private boolean initRecorder() {
        for (int rate : sampleRates) {
            for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT}) {
                for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                    try {
                        Log.v("recdev", "Attempting rate " + rate + "Hz, bits: " + audioFormat + ", channel: " + channelConfig);
                        bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);

                        // Unsupported parameter combinations are skipped without creating a
                        // recorder.
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            // check if we can instantiate and have a success
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, rate, channelConfig, audioFormat, bufferSize);

                            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("recdev", rate + "Exception, keep trying.", e);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void start(Context context) {

        Log.i("VoiceControlByVoice", "startVoice ");
        super.start(context);

        // isVoiceEnabled reads through currentContext, which at this point still holds the
        // previous context or the constructor's.
        if(!isVoiceEnabled()){
            Toast.makeText(context, context.getString(R.string.unsupportfunction), Toast.LENGTH_LONG).show();
            return;
        }
        currentContext = context;
        if (DeviceManager.getInstance().isConnected()) {
            dialog = new VoiceTipDialog(context);
            dialog.loadTips();
            RemoteKeyProxy.getInstance().sendSearch("start");
			/* 初始化语音数据接收格式 */
            if (!recording) {
                if (initRecorder()) {
                    recordThread = new SocketSendThread();
                    recordThread.start();
                } else {
                    Toast.makeText(currentContext, currentContext.getString(R.string.micro_phone_invalid), Toast.LENGTH_LONG).show();
                }

            } else {
                // The pending end message is dropped because the thread is stopped directly here;
                // left queued, it could stop a thread started by a later start.
                handler.removeMessages(1);
                recording = false;
                recordThread.stopRunning();
                recordThread = null;
            }
        } else {
            //转到连接页面
            ConnectLauncher.navigateToConnect(currentContext, false);
        }
    }

    @Override
    public void stop() {
        Log.i("VoiceControlByVoice", "stopVoice ");
        super.stop();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only one delayed end message is kept, so repeated stop calls end the thread once.
        handler.removeMessages(1);
        Message msg = Message.obtain(handler, 1);
        handler.sendMessageDelayed(msg, 10);
    }

    @Override
    public void release() {
        RemoteKeyProxy.getInstance().sendSearch("stop");
        new Thread(new Runnable() {
            @Override
            public void run() {

                // While a recorder is recording, the send thread is asked to stop here. It stops and
                // releases the recorder when its loop ends.
                AudioRecord record = audioRecord;
                // The fields are copied to locals because the send thread and the handler can null
                // them at any time.
                if (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    try {
                        SocketSendThread thread = recordThread;
                        if (thread != null) {
                            thread.stopRunning();
                        }
                        Log.d("aaaaa", "OnPause==>RECORDSTATE_RECORDING");
                    } catch (IllegalStateException e) {
                        Log.e("aaaaa", "IllegalStateException-->" + e);
                    }
                }
            }
        }).start();
        super.release();
    }

    /**
     * Defaults to true when DeviceFunctions.saveFunctionInfo has never stored the flag.
     */
    private boolean isVoiceEnabled() {
        SharedPreferences sp = currentContext.getSharedPreferences("isSupportVoice", Context.MODE_PRIVATE);
        boolean enable = sp.getBoolean("isSupportVoice", true);
        Log.i("VoiceControlByVoice", "getVoiceSupportInfo = " + enable);
        return enable;
    }

    class SocketSendThread extends Thread {

        Socket socket;
        OutputStream outputStream = null;
        String host = "";
        volatile boolean running = true;
        /**
         * Field initializers run before the constructor body, so this captures the recorder that
         * initRecorder set up just before the thread was created.
         */
        final AudioRecord record = audioRecord;

        public SocketSendThread() {
            // Recording is marked before connecting, so a second start toggles off even while the
            // socket is still opening.
            recording = true;
            if (!DeviceManager.getInstance().isConnected()) {
                return;
            }
            host = DeviceManager.getInstance().getConnectedDevice().getIp();
            if (host == null) {
                running = false;
                recording = false;
                return;
            }

            // The socket is opened on its own thread so the caller does not block on the network;
            // run writes nothing until outputStream is set.
            new Thread(new Runnable() {

                public void run() {
                    try {
                        socket = new Socket(host, 4332);
                        // Reads on the socket time out after 5 seconds.
                        socket.setSoTimeout(5 * 1000);
                        outputStream = socket.getOutputStream();
                        // If stopRunning was called while the socket was connecting, the new
                        // socket is closed at once.
                        if (!running) {
                            socket.close();
                        }
                    } catch (Exception e) {
                        // A failed connect clears both flags and posts message 7 for the error
                        // toast.
                        running = false;
                        recording = false;
                        handler.sendEmptyMessage(7);
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        public void stopRunning() {
            running = false;
        }

        @Override
        public void run() {
            try {
                // Reads 640-byte chunks. Only positive, even byte counts are written, so error
                // codes from read and odd counts are dropped.
                byte[] buffer = new byte[640];
                record.startRecording();
                Log.v("VoiceControlByVoice", "startRecording keepRunning = " + running);
                while (running) {
                    if (outputStream != null) {
                        int r = record.read(buffer, 0, buffer.length);
                        if (r > 0 && r % 2 == 0) {
                            Log.v("VoiceControlByVoice", "os.write");
                            outputStream.write(buffer, 0, r);
                        }
                    }
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the current thread clears the flag, so a failing older thread cannot mark a
                // newer session as stopped.
                if (recordThread == this) {
                    recording = false;
                }
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception ignored) {
                }
            } finally {
                // The recorder is stopped if needed and then released here. audioRecord is cleared
                // only if it still points to this recorder, so a newer one from initRecorder is
                // kept.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
                record.release();
                if (audioRecord == record) {
                    audioRecord = null;
                }
            }
        }
    }
}
