/*
 * A singleton proxy that turns remote-control actions into command objects, sends them to the
 * connected TV device, and routes the TV's text replies back to callers. Outgoing methods share
 * one guard: the device must exist and be connected, and TCLDeviceManager's package flag must be
 * set; otherwise they return without sending. Incoming messages arrive through a listener
 * registered in onDeviceConnected and removed in onDeviceDisconnected. Each message is split on
 * ">>", and its first field is parsed as a numeric key that selects a per-command processor from a
 * map and drives the keyboard and recent-input callbacks. Pairing results are posted to the main
 * thread through a shared Handler.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.KeyboardInputCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PairBluetoothRemoteControlCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RecentInputCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RemoteControlInputCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RemoteControlKeyCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RemoteControlMouseCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RequestRemoteBluetoothConnectCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SendMessageCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.VoiceControlCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.VoiceControlStringCmd;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TCLRemoteControlProxy extends BaseProxy {

    private static final String TAG = TCLRemoteControlProxy.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction is visible.
     */
    private static volatile TCLRemoteControlProxy sInstance;
    /**
     * A zero-length array used only as the monitor for singleton creation.
     */
    private static final byte[] S_LOCK = new byte[0];
    private KeyboardInputCallback mKeyboardInputCallback;
    private GetRecentInputCallback mGetRecentInputCallback;
    /**
     * Maps a response command code, stored as a decimal string, to the handler for that reply. A
     * later put for the same code replaces the earlier handler, so only the most recent registrant
     * receives replies.
     */
    private Map<String, IProcessor> mProcessorMap = new HashMap<>();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * delivered the TV message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by isGetLocalBluetoothMacByRemoteWorkBusy and cleared by
     * stopRequestRemoteBluetoothConnected, which does its cleanup only while this is true.
     */
    private boolean mGetLocalBluetoothMacByRemoteWorkBusy = false;
    /**
     * The limit is compared against the length of the encoded icon string, not the bitmap's byte
     * size. It equals 1,024,000 characters.
     */
    private static final long MAX_BITMAP_LENGTH = 1024 * 1000L;
    /**
     * Pending runnable on mHandler. It is kept so that stopRequestRemoteBluetoothConnected can
     * remove it before it fires.
     */
    private Runnable mRequestTimeoutTask;

    public interface OnCheckParamsResultCallback {
        void onBitmapTooLarge();

        void onMessageEmpty();

        void onNotConnected();
    }

    public interface GetRecentInputCallback {
        void recentInputs(String inputs);
    }

    public interface KeyboardInputCallback {
        void onKeyboardHidden();

        void onPhoneKeyboardOpen();

        void onReceiveInput(String inputString);
    }

    public interface OnGetLocalBluetoothMacByRemoteResult {
        void onResult(String bluetoothMac);

        void onBluetoothDisEnabled();

        void onBluetoothUnAvailable();

        void onTimeout();
    }

    public static void enableBluetooth(Context context, BluetoothEnableCallback bluetoothEnableCallback) {
    }

    public void getLocalBluetoothMacByRemote(Context context, OnGetLocalBluetoothMacByRemoteResult onGetLocalBluetoothMacByRemoteResult, long timeout) {

    }

    private void checkRemote(final String targetDeviceId, final OnGetLocalBluetoothMacByRemoteResult onGetLocalBluetoothMacByRemoteResult) {
    }

    private void stopBluetoothStateMonitor() {
    }

    public interface BluetoothEnableCallback {
        void onFail();

        void onSuccess();
    }

    /**
     * Sub-command sent by getRecentInputs, with empty info.
     */
    private static final String GET_RECENT_INPUT_SUB_CMD = "1";

    /**
     * Sub-command sent by switchRecentInput, which carries the caller's info string.
     */
    private static final String SWITCH_RECENT_INPUT_SUB_CMD = "2";

    private TCLDevice.IOnReceiveMsgListener mReceiveMsgListener = new TCLDevice.IOnReceiveMsgListener() {
        @Override
        public void onReceiveMsg(String msg) {
            if (msg != null) {

                // String.split drops trailing empty fields, so "249>>" yields one element and is
                // rejected below as too short, while "249>>hi" yields ["249", "hi"].
                String[] datas = msg.split(">>");
                if (datas.length < 2) {
                    LogUtils.e(TAG, "protocol invalid:length < 2");
                    return;
                }

                try {
                    // Parsing normalises the key, so "0249" becomes 249 and is looked up as "249".
                    // A non-numeric key throws NumberFormatException, which the catch below logs
                    // at debug level.
                    int key = Integer.parseInt(datas[0]);
                    IProcessor processor = mProcessorMap.get(key + "");

                    // The processor runs first, and the built-in key checks below still apply to
                    // the same message afterwards.
                    if (processor != null) {
                        processor.process(datas);
                    }

                    // 249: keyboard input, 250: keyboard hidden, 259: phone keyboard open, 269: recent inputs
                    if (key == 249) {
                        String keyboardInput = "";
                        if (datas.length > 1) {
                            keyboardInput = datas[1];
                        }
                        // After the length check above, datas[1] always exists here. For
                        // "249>>hello" the callback receives "hello".
                        mKeyboardInputCallback.onReceiveInput(keyboardInput);
                    } else if (key == 250) {
                        mKeyboardInputCallback.onKeyboardHidden();
                    } else if (key == 259) {
                        mKeyboardInputCallback.onPhoneKeyboardOpen();
                    } else if (key == 269) {
                        String recentInputs = "";
                        // Recent inputs are read from the third field. For "269>>1>>abc" the
                        // callback gets "abc"; for "269>>1" it gets an empty string.
                        if (datas.length > 2) {
                            recentInputs = datas[2];
                        }
                        mGetRecentInputCallback.recentInputs(recentInputs);
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, "protocol invalid:" + e.getMessage());
                }


            }
        }
    };

    /**
     * Receives the whole split message, with index 0 holding the key, so implementations read
     * their payload from index 1 onward.
     */
    interface IProcessor {
        void process(String[] datas);
    }

    private TCLRemoteControlProxy() {
    }

    /**
     * Lazily creates the single instance using double-checked locking. The unsynchronised first
     * check keeps later calls lock-free.
     */
    public static TCLRemoteControlProxy getInstance() {
        if (sInstance == null) {
            synchronized (S_LOCK) {
                if (sInstance == null) {
                    sInstance = new TCLRemoteControlProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * False when no device is held, so callers fall back to the default key codes.
     */
    private boolean isNewLiunxTv() {
        return mDevice != null && mDevice.isNewLinuxTV();
    }

    public void powerKeyAction() {
        // Returns without sending when CheckMethodUtils reports this method's name string as
        // checked. The same pattern guards each named key method down to dirLeftKeyAction.
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->powerKeyAction")) {
            return;
        }
        sendKeyAction(20);
    }

    public void powerOnLan(final String mac) {
        // Wake-on-LAN runs on a new thread for each call so the caller is not blocked. Nothing
        // reports whether the wake succeeded, and no connection guard applies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WakeOnLanUtil.wake(mac);
            }
        }).start();
    }

    public void homeKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->homeKeyAction")) {
            return;
        }

        // newer Linux TVs use a different home key code
        if (isNewLiunxTv()) {
            sendKeyAction(45);
        } else {
            sendKeyAction(19);
        }
    }

    public void numKeyAction(int which) {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->numKeyAction")) {
            return;
        }
        // The argument is sent unchanged as the key code, so the caller must supply a code the TV
        // accepts.
        sendKeyAction(which);
    }

    public void menuKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->menuKeyAction")) {
            return;
        }
        sendKeyAction(18);
    }

    public void volUpKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->volUpKeyAction")) {
            return;
        }
        sendKeyAction(21);
    }

    public void volDownKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->volDownKeyAction")) {
            return;
        }
        sendKeyAction(22);
    }

    public void channelUpKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->channelUpKeyAction")) {
            return;
        }
        sendKeyAction(27);
    }

    public void channelDownKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->channelDownKeyAction")) {
            return;
        }
        sendKeyAction(28);
    }

    public void backKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->backKeyAction")) {
            return;
        }
        sendKeyAction(16);
    }

    public void okKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->okKeyAction")) {
            return;
        }
        sendKeyAction(15);
    }

    public void enterKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->enterKeyAction")) {
            return;
        }
        sendKeyAction(68);
    }

    public void dirUpKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->dirUpKeyAction")) {
            return;
        }
        sendKeyAction(11);
    }

    public void dirDownKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->dirDownKeyAction")) {
            return;
        }
        sendKeyAction(12);
    }

    public void dirRightKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->dirRightKeyAction")) {
            return;
        }
        sendKeyAction(14);
    }

    public void dirLeftKeyAction() {
        if (CheckMethodUtils.isChecked("TCLRemoteControlProxy->dirLeftKeyAction")) {
            return;
        }
        sendKeyAction(13);
    }

    public void mouseRightKeyAction() {
        // Unlike the named key methods above, the mouse and mute actions skip the CheckMethodUtils
        // check and go straight to sendKeyAction.
        sendKeyAction(40);
    }

    public void mouseLeftKeyAction() {
        sendKeyAction(39);
    }

    public void muteAction() {
        sendKeyAction(23);
    }

    public void sendKeyAction(int which) {
        // Converts the code to its decimal string, so 20 becomes "20", before the private overload
        // applies the connection guard.
        sendKeyAction(which + "");
    }

    private void sendKeyAction(String which) {
        // Fails silently: callers get no signal that a key was dropped because the device was
        // missing, disconnected, or the package flag was unset.
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        RemoteControlKeyCmd cmd = new RemoteControlKeyCmd();
        cmd.keyCode = which;
        mDevice.sendCommand(cmd);
    }

    public void sendMouseAction(int x, int y) {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        RemoteControlMouseCmd cmd = new RemoteControlMouseCmd();
        cmd.x = x;
        cmd.y = y;
        mDevice.sendCommand(cmd);
    }

    public void sendInputStr(String text) {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        RemoteControlInputCmd cmd = new RemoteControlInputCmd();
        cmd.text = text;
        mDevice.sendCommand(cmd);
    }

    public void notificationTCL(Bitmap bitmap, String text, OnCheckParamsResultCallback checkParamsResultCallback) {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            // Unlike most senders, this one reports each rejection through the optional callback.
            // Checks run in order: connection, icon size, then text, so only the first failing
            // check is reported.
            if (checkParamsResultCallback != null) {
                checkParamsResultCallback.onNotConnected();
            }
            return;
        }

        String notifyIconString = null;
        if (bitmap != null) {
            // The bitmap is encoded before the size check, so an oversized icon is still fully
            // converted before being rejected.
            notifyIconString = StringUtils.convertIconToString(bitmap);
            if (notifyIconString.length() > MAX_BITMAP_LENGTH) {
                if (checkParamsResultCallback != null) {
                    checkParamsResultCallback.onBitmapTooLarge();
                }
                return;
            }
        }

        // A null bitmap is allowed and leaves the icon string null, but empty text is always
        // rejected.
        if (text == null || "".equals(text)) {
            if (checkParamsResultCallback != null) {
                checkParamsResultCallback.onMessageEmpty();
            }
            return;
        }
        SendMessageCmd cmd = new SendMessageCmd();
        cmd.setText(text);
        cmd.setIconString(notifyIconString);
        mDevice.sendCommand(cmd);
    }

    public void sendVoiceRecord(String which) {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        VoiceControlCmd cmd = new VoiceControlCmd();
        cmd.control = which;
        mDevice.sendCommand(cmd);
    }

    public void getRecentInputs() {
        operateRecentInput(GET_RECENT_INPUT_SUB_CMD, "");
    }

    public void switchRecentInput(String info) {
        operateRecentInput(SWITCH_RECENT_INPUT_SUB_CMD, info);
    }

    /**
     * Logs the operation before the guard, so attempts made while disconnected still appear in the
     * debug log.
     */
    public void operateRecentInput(String operate, String info) {
        LogUtils.d(TAG, "operate = " + operate + " info = " + info);
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            LogUtils.d(TAG, "device is not connected");
            return;
        }
        RecentInputCmd cmd = new RecentInputCmd();
        cmd.setOperate(operate);
        cmd.setInfo(info);
        mDevice.sendCommand(cmd);
    }

    public void sendVoiceRecordString(String which) {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        VoiceControlStringCmd cmd = new VoiceControlStringCmd();
        cmd.control = which;
        mDevice.sendCommand(cmd);
    }

    /**
     * Sends a command with no payload. Keyboard events from the TV come back through the listener
     * under keys 249, 250 and 259 to the callback set by setKeyboardInputCallback.
     */
    public void keyboardInput() {
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        KeyboardInputCmd cmd = new KeyboardInputCmd();
        mDevice.sendCommand(cmd);
    }

    /**
     * Returns true once the command is sent and false when no connected device is held. Unlike the
     * other senders, it does not check the package flag.
     */
    public boolean pairBluetoothRemoteControl(String bluetoothMac, final PairCallback pairCallback) {
        if (mDevice == null || !mDevice.isConnected()) {
            return false;
        }

        PairBluetoothRemoteControlCmd cmd = new PairBluetoothRemoteControlCmd();
        // The reply handler is registered before the command is sent, so a fast reply cannot
        // arrive with no processor in place. It stays in the map after the reply, and a second
        // call replaces the first caller's callback.
        mProcessorMap.put(cmd.getResponseCmdCode() + "", new IProcessor() {
            @Override
            public void process(String[] datas) {
                // The listener has already rejected messages with fewer than two fields, so
                // datas[1] is always present here and holds the state code.
                final String connectState = datas[1];
                // Each recognised state is posted to the main thread and maps to one PairCallback
                // method. For example, "0" leads to onPairSuccess and "4" to onBusy; unknown
                // states are only logged.
                switch (connectState) {
                    case "0":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onPairSuccess();
                                }
                            });
                        }
                        break;
                    case "2":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onBluetoothUnAvailable();
                                }
                            });
                        }
                        break;
                    case "3":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onPairFail();
                                }
                            });
                        }
                        break;
                    case "4":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onBusy();
                                }
                            });
                        }
                        break;
                    case "5":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onNotFound();
                                }
                            });
                        }
                        break;

                    case "6":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onMacInvalid();
                                }
                            });
                        }
                        break;

                    case "1":
                        if (pairCallback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pairCallback.onNotSupportBLE();
                                }
                            });
                        }
                        break;
                    default:
                        LogUtils.d(TAG, "connectState = " + connectState);
                        break;
                }
            }
        });

        cmd.setBluetoothMac(bluetoothMac);
        mDevice.sendCommand(cmd);
        return true;
    }

    public void setKeyboardInputCallback(KeyboardInputCallback callback) {
        this.mKeyboardInputCallback = callback;
    }


    @Override
    public void onDeviceConnected(TCLDevice device) {
        // The superclass runs first, and registration then uses mDevice rather than the device
        // argument.
        super.onDeviceConnected(device);
        mDevice.registerOnReceiveMsgListener(mReceiveMsgListener);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        // Unregisters on the passed device before the superclass handles disconnection, so no
        // further replies reach this proxy afterwards.
        device.unRegisterOnReceiveMsgListener(mReceiveMsgListener);
        super.onDeviceDisconnected(device);
    }

    public void setRecentInoutCallback(GetRecentInputCallback callback) {
        this.mGetRecentInputCallback = callback;
    }

    public boolean isGetLocalBluetoothMacByRemoteWorkBusy() {
        return mGetLocalBluetoothMacByRemoteWorkBusy;
    }

    private boolean isConnect() {
        // True only when a device is held, it is connected, and the package flag is set, which is
        // the same condition the inline guards test.
        return !(mDevice == null || !mDevice.isConnected()) && TCLDeviceManager.getInstance().getCheckPackageFlag();
    }

    /**
     * 向电视发送对应蓝牙地址的连接请求
     */
    public void requestRemoteBluetoothConnect(String bluetoothMac) {
        // Silently does nothing when isConnect is false, and no reply handler is registered.
        if (isConnect()) {
            RequestRemoteBluetoothConnectCmd cmd = new RequestRemoteBluetoothConnectCmd();
            cmd.setBluetoothMac(bluetoothMac);
            mDevice.sendCommand(cmd);
        }
    }

    public void stopRequestRemoteBluetoothConnected() {
        // Cleanup happens only while the busy flag is set. The pending timeout is removed from the
        // handler before it can run, and the reference is cleared so a repeated call does not
        // remove it again.
        if (mGetLocalBluetoothMacByRemoteWorkBusy) {
            if (mRequestTimeoutTask != null) {
                mHandler.removeCallbacks(mRequestTimeoutTask);
                mRequestTimeoutTask = null;
            }
            stopBluetoothStateMonitor();
            mGetLocalBluetoothMacByRemoteWorkBusy = false;
        }
    }

    /**
     * 是否支持语音助手
     */
    public boolean isSupportSmartSpeaker() {
        // Reports false whenever the device is unusable, so callers cannot tell "not connected"
        // apart from "not supported".
        if (isConnect()) {
            return mDevice.isSupportSmartSpeaker();
        }
        return false;
    }

    public interface AwakenCallback {
        void onAwakenRequestSuccess();

        void onAwakenRequestFail();

        void onUnbound();

        void onBluetoothUnavailable();

        void onBluetoothDisEnabled();

        void onInvalidBluetoothMac();
    }

    /**
     * Implements every AwakenCallback method as a no-op, so callers can subclass it and override
     * only the events they need.
     */
    public static class BaseAwakenCallback implements AwakenCallback {

        @Override
        public void onAwakenRequestSuccess() {
        }

        @Override
        public void onAwakenRequestFail() {
        }

        @Override
        public void onUnbound() {
        }

        @Override
        public void onBluetoothUnavailable() {
        }

        @Override
        public void onBluetoothDisEnabled() {
        }

        @Override
        public void onInvalidBluetoothMac() {
        }
    }

    public void awaken(String bluetoothMac, AwakenCallback awakenCallback) {

    }

    /**
     * Each method matches one state code handled in pairBluetoothRemoteControl and is always
     * invoked on the main thread.
     */
    public interface PairCallback {
        void onPairSuccess();

        void onPairFail();

        void onBusy();

        void onNotFound();

        void onMacInvalid();

        void onNotSupportBLE();

        void onBluetoothUnAvailable();
    }
}
