/*
 * Keeps one shared instance that sends play-URL, TChannel and app-list requests to the connected
 * TCL device and turns the device's text replies into callbacks. Replies arrive through
 * mOnReceiveMsgListener, which is attached to the device in onDeviceConnected and detached in
 * onDeviceDisconnected. Each reply is split on ">>" into a numeric type, a status field and
 * payload fields, and the type picks which callback fires. The request methods only report whether
 * a command was handed to a connected device, so callbacks should be set before requesting or the
 * reply is dropped.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetAppParamsCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetPlayURLCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetTChannelInfoCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.StartOpenOrInstallAppCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.StartTChannelCmd;
import com.ralsadex.tcastsdk.util.LogUtils;

public class TCLChannelProxy extends BaseProxy {

    private static final String TAG = TCLChannelProxy.class.getSimpleName();

    /**
     * A zero-length array used only as the monitor for the double-checked locking in getInstance.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Must stay volatile so a thread passing the unlocked null check in getInstance never sees a
     * partly built instance.
     */
    private static volatile TCLChannelProxy mInstance;

    /**
     * Serves two roles: it is the info sent with the three get commands, and it is the status
     * value in msg[1] that marks a reply as successful.
     */
    private static final String GET_PARAMS_INFO = "1";
    /**
     * A 252 reply with this status calls onUpdateApps instead of delivering a payload.
     */
    private static final String INSTALL_OR_UNINSTALL_SUCCESS = "3";
    /**
     * Each callback slot holds at most one listener, and a later setter call replaces it; while a
     * slot is null, replies for it are parsed and then discarded.
     */
    private OnGetTChannelInfoCallback mOnGetTChannelInfoCallback;

    private OnGetAppParamsCallback mOnGetAppParamsCallback;

    private OnGetPlayURLCallback mOnGetPlayURLCallback;

    private OnGetPlayURLAndUuidCallback mOnGetPlayURLAndUuidCallback;

    private TCLChannelProxy() {
    }

    /**
     * Held in a field so the same object that was registered can be passed to
     * unRegisterOnReceiveMsgListener.
     */
    private TCLDevice.IOnReceiveMsgListener mOnReceiveMsgListener = new TCLDevice.IOnReceiveMsgListener() {
        @Override
        public void onReceiveMsg(String msg) {
            parserMsgAndNotifyIfNeed(msg);
            LogUtils.d(TAG, msg);
        }
    };

    /**
     * Example: "257>>1>>U>>X" gives type 257 and status "1", so onGetPlayURL("U") fires and,
     * because a fourth field exists, onGetPlayURL("U", "X") fires too; "257>>0>>U" fires nothing.
     */
    private void parserMsgAndNotifyIfNeed(String info) {
        LogUtils.d(TAG, "msg = " + info);
        if (info == null) {
            return;
        }
        String[] msg = info.split(">>");
        // A reply without a status field is ignored before any parsing.
        if (msg.length < 2) {
            return;
        }
        int type = 0;
        try {
            // Only the type field is trimmed; msg[1] is compared as is, so a status of " 1" would
            // not match.
            type = Integer.parseInt(msg[0].trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (257 == type) { // 获取PlayURL数据
            if (GET_PARAMS_INFO.equals(msg[1])) { // 成功
                if (msg.length > 2) {
                    String playURL = msg[2];
                    if (mOnGetPlayURLCallback != null) {
                        mOnGetPlayURLCallback.onGetPlayURL(playURL);
                    }
                    // Both play-URL callbacks can fire for one reply; the uuid form needs a fourth
                    // field, so "257>>1>>U" reaches only the single-argument callback.
                    if (mOnGetPlayURLAndUuidCallback != null && msg.length > 3) {
                        mOnGetPlayURLAndUuidCallback.onGetPlayURL(playURL, msg[3]);
                    }
                }
            }

        } else if (251 == type) { // 拿TChannel参数的回调
            if (GET_PARAMS_INFO.equals(msg[1])) { // 成功
                if (msg.length > 2) {
                    String params = msg[2];
                    if (mOnGetTChannelInfoCallback != null) {
                        mOnGetTChannelInfoCallback.onGetParams(params);
                    }
                }
            }
        } else if (252 == type) {  // 获取应用列表回调
            if (GET_PARAMS_INFO.equals(msg[1])) { // 成功
                if (msg.length > 2) {
                    String params = msg[2];
                    if (mOnGetAppParamsCallback != null) {
                        mOnGetAppParamsCallback.onGetParams(params);
                    }
                }
            } else if (INSTALL_OR_UNINSTALL_SUCCESS.equals(msg[1])) {
                if (mOnGetAppParamsCallback != null) {
                    mOnGetAppParamsCallback.onUpdateApps();
                }
            }

        }
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check under the lock stops two racing threads from each creating one.
     */
    public static TCLChannelProxy getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new TCLChannelProxy();
                }
            }
        }
        return mInstance;
    }

    // 获取PlayURL
    public boolean requestCurrentPlayURL() {
        // Returning true means only that the command went to a connected device; the URL itself
        // comes later through the 257 branch of parserMsgAndNotifyIfNeed.
        if (mDevice != null && mDevice.isConnected()) {
            GetPlayURLCmd cmd = new GetPlayURLCmd();
            cmd.setInfo(GET_PARAMS_INFO);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    // 获取TChannel参数
    public boolean requestTChannelParams() {
        if (mDevice != null && mDevice.isConnected()) {
            GetTChannelInfoCmd cmd = new GetTChannelInfoCmd();
            cmd.setInfo(GET_PARAMS_INFO);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    // 获得应用列表
    public boolean requestAppParams() {
        if (mDevice != null && mDevice.isConnected()) {
            GetAppParamsCmd cmd = new GetAppParamsCmd();
            cmd.setInfo(GET_PARAMS_INFO);
            mDevice.sendCommand(cmd);
            // Logs the packed wire text of the command after it is sent.
            LogUtils.d(TAG, cmd.pack());
            return true;
        }
        return false;
    }

    // 启动TChannel
    public boolean startTChannel(String cmd) {
        if (mDevice != null && mDevice.isConnected()) {
            StartTChannelCmd startTChannelCmd = new StartTChannelCmd();
            startTChannelCmd.setInfo(cmd);
            mDevice.sendCommand(startTChannelCmd);
            return true;
        }
        return false;
    }

    public boolean startOpenOrInstallApp(String info) {
        if (mDevice != null && mDevice.isConnected()) {
            StartOpenOrInstallAppCmd cmd = new StartOpenOrInstallAppCmd();
            cmd.setInfo(info);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        // The superclass runs first, so the listener is registered on mDevice as it stands after
        // that handling.
        super.onDeviceConnected(device);

        if (mDevice != null) {
            if (mOnReceiveMsgListener != null) {
                mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            }
        }
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);

        // The null check covers the case where mDevice is null after the superclass call.
        if (mOnReceiveMsgListener != null && mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        }
    }

    public void setOnGetTChannelInfoCallback(OnGetTChannelInfoCallback onGetTChannelInfoCallback) {
        this.mOnGetTChannelInfoCallback = onGetTChannelInfoCallback;
    }

    public void setOnGetAppParamsCallback(OnGetAppParamsCallback onGetAppParamsCallback) {
        this.mOnGetAppParamsCallback = onGetAppParamsCallback;
    }

    /**
     * These capability checks only need a device reference and do not require a connection, unlike
     * the request methods.
     */
    public boolean isSupportTChannel() {
        if (mDevice != null) {
            return mDevice.isSupportTChannel();
        }
        return false;
    }

    public boolean isSupportPerf() {
        if (mDevice != null) {
            return mDevice.isSupportPerf();
        }
        return false;
    }

    public boolean isSupportSelected() {
        if (mDevice != null) {
            return mDevice.isSupportSelected();
        }
        return false;
    }

    public void setOnGetPlayURLCallback(OnGetPlayURLCallback onGetPlayURLCallback) {
        this.mOnGetPlayURLCallback = onGetPlayURLCallback;
    }

    public void setOnGetPlayURLAndUuidCallback(OnGetPlayURLAndUuidCallback onGetPlayURLAndUuidCallback) {
        this.mOnGetPlayURLAndUuidCallback = onGetPlayURLAndUuidCallback;
    }

    public interface OnGetPlayURLAndUuidCallback {
        void onGetPlayURL(String url, String uuid);
    }

    public interface OnGetPlayURLCallback {
        void onGetPlayURL(String url);
    }

    public interface OnGetTChannelInfoCallback {
        void onGetParams(String params);
    }

    public interface OnGetAppParamsCallback {
        void onGetParams(String params);

        void onUpdateApps();
    }

}
