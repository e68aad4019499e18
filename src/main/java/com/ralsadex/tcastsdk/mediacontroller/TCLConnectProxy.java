/*
 * Keeps one shared instance that handles connection-related requests to the TCL device: the
 * connect id, the current play URL, and Miracast status and offline notices. It does not attach
 * its receive listener when a device connects; instead each request method removes and re-adds
 * mOnReceiveMsgListener right before sending, so replies are parsed only after at least one
 * request. Replies are split on ">>" and handled for types 255, 257 and 260. Callbacks for types
 * 255 and 260 are posted to the main thread through mUIHandler, while the 257 play-URL callback
 * runs on whichever thread delivered the message.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcastsdk.mediacontroller.bean.ConnectInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetMiracastStatusCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetPlayURLCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.RequestConnectInfoCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SetMiracastOfflineCmd;
import com.ralsadex.tcastsdk.util.LogUtils;

public class TCLConnectProxy extends BaseProxy {

    private static final String Tag = "TCLConnectProxy";
    /**
     * Both this and GET_MIRACAST_STATUS are "1" but are used in different places: this one is sent
     * as request info and checked in 257 replies, while GET_MIRACAST_STATUS is checked only in 260
     * replies.
     */
    private static final String GET_PARAMS_INFO = "1";
    private static final String GET_MIRACAST_STATUS = "1";
    /**
     * In a 260 reply, this status routes the value to onGetMiracastOfflineStatus.
     */
    private static final String MIRACAST_OFFLINE_STATUS = "2";
    private static volatile TCLConnectProxy mInstance;
    private OnConnectInfoRequestListener mOnConnectInfoRequestListener;
    private OnGetPlayURLCallback mOnGetPlayURLCallback;
    private OnMiracastControlCallback mOnMiracastControlCallback;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread delivered
     * the reply.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private TCLConnectProxy() {

    }

    public interface OnConnectInfoRequestListener {
        void onResponse(ConnectInfo TcpInfo);
    }

    public interface OnGetPlayURLCallback {
        void onGetPlayURL(String url);
    }

    public interface OnMiracastControlCallback {
        void onGetMiracastStatus(int status);

        void onGetMiracastOfflineStatus(int status);
    }

    public void setOnConnectInfoRequestListener(OnConnectInfoRequestListener onConnectInfoRequestListener) {
        this.mOnConnectInfoRequestListener = onConnectInfoRequestListener;
    }

    public void setOnGetPlayURLCallback(OnGetPlayURLCallback onGetPlayURLCallback) {
        this.mOnGetPlayURLCallback = onGetPlayURLCallback;
    }

    public void setOnMiracastControlCallback(OnMiracastControlCallback onMiracastControlCallback) {
        this.mOnMiracastControlCallback = onMiracastControlCallback;
    }

    /**
     * Double-checked locking on the class monitor, backed by the volatile mInstance.
     */
    public static TCLConnectProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLConnectProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLConnectProxy();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        // Does not call the superclass. It only swaps mDevice, detaching the listener from the
        // previous device, and leaves registration on the new device to the request methods.
        if (mDevice != device) {
            if (mDevice != null) {
                mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            }
            mDevice = device;
        }
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);

    }

    /**
     * Example: "260>>1>>3" posts onGetMiracastStatus(3) to the main thread; "260>>2>>x" posts a
     * task whose parse fails, and the task logs the error instead of calling back.
     */
    private void parserMsgAndNotifyIfNeed(String info) {
        if (info == null) {
            return;
        }
        final String[] msg = info.split(">>");
        if (msg.length < 2) {
            return;
        }
        try {
            // The type field is not trimmed here, so " 255" throws NumberFormatException, which
            // the outer catch logs.
            int type = Integer.parseInt(msg[0]);
            switch (type) {
                case 255:
                    // Type 255 ignores msg[1]; with only two fields the connect id is null, but
                    // the listener still receives a ConnectInfo.
                    final String connectId = msg.length > 2 ? msg[2] : null;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ConnectInfo connectInfo = new ConnectInfo();
                            connectInfo.setConnectId(connectId);
                            notifyOnConnectIdReady(connectInfo);
                        }
                    });
                    break;
                case 257: // 获取PlayURL数据
                    // Runs on the delivering thread, unlike the other two types.
                    if (GET_PARAMS_INFO.equals(msg[1])) { // 成功
                        if (msg.length > 2) {
                            String playURL = msg[2];
                            if (mOnGetPlayURLCallback != null) {
                                mOnGetPlayURLCallback.onGetPlayURL(playURL);
                            }
                        }
                    }
                    break;
                case 260:
                    if (GET_MIRACAST_STATUS.equals(msg[1])) {
                        if (msg.length > 2) {
                            // msg is final so the posted task can still read it after this method
                            // returns.
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String value = msg[2];
                                    try {
                                        int status = Integer.parseInt(value);
                                        if (mOnMiracastControlCallback != null) {
                                            mOnMiracastControlCallback.onGetMiracastStatus(status);
                                        }
                                    } catch (NumberFormatException e) {
                                        LogUtils.e("GET_MIRACAST_STATUS : " + e.getMessage());
                                    }
                                }
                            });
                        }
                    } else if (MIRACAST_OFFLINE_STATUS.equals(msg[1])) {
                        if (msg.length > 2) {
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String value = msg[2];
                                    try {
                                        int status = Integer.parseInt(value);
                                        if (mOnMiracastControlCallback != null) {
                                            mOnMiracastControlCallback.onGetMiracastOfflineStatus(status);
                                        }
                                    } catch (NumberFormatException e) {
                                        LogUtils.e("MIRACAST_OFFLINE_STATUS : " + e.getMessage());
                                    }
                                }
                            });
                        }
                    }
                    break;
            }


        } catch (Exception e) {
            LogUtils.e(Tag, "protocol invalid:" + e.getMessage());
        }
    }

    /**
     * Reached only from the task posted for type 255, so the listener runs on the main thread.
     */
    private void notifyOnConnectIdReady(ConnectInfo connectInfo) {
        if (mOnConnectInfoRequestListener != null) {
            mOnConnectInfoRequestListener.onResponse(connectInfo);
        }
    }

    /**
     * Kept in a field so the exact object registered on the device can later be removed from it.
     */
    private TCLDevice.IOnReceiveMsgListener mOnReceiveMsgListener = new TCLDevice.IOnReceiveMsgListener() {
        @Override
        public void onReceiveMsg(String msg) {
            parserMsgAndNotifyIfNeed(msg);
        }
    };

    /**
     * 探测当前Server侧是否支持connectId
     */
    public boolean isSupportRequestConnectInfo() {
        // Requires a live connection, whereas the three Miracast and Perf checks below only need a
        // device reference.
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportRequestConnectInfo();
        }
        return false;
    }

    /**
     * 探测当前Server侧是否支持Miracast状态回调
     */
    public boolean isSupportMiracastCallback() {
        if (mDevice != null) {
            return mDevice.isSupportMiracastCallback();
        }
        return false;
    }

    /**
     * 探测当前Server侧是否支持Miracast投屏
     */
    public boolean isSupportMiracast() {
        if (mDevice != null) {
            return mDevice.isSupportMiracast();
        }
        return false;
    }

    /**
     * 探测是否支持Perf
     */
    public boolean isSupportPerf() {
        if (mDevice != null) {
            return mDevice.isSupportPerf();
        }
        return false;
    }

    // 获取PlayURL
    public boolean requestCurrentPlayURL() {
        if (mDevice != null && mDevice.isConnected()) {
            // Removing and re-adding ensures the listener is in place on the current device before
            // the reply arrives, since onDeviceConnected does not register it.
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            GetPlayURLCmd cmd = new GetPlayURLCmd();
            cmd.setInfo(GET_PARAMS_INFO);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    // 通知Miracast投屏结束
    public boolean notifyMiracastOffline(String ipaddr) {
        if (mDevice != null && mDevice.isConnected()) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            SetMiracastOfflineCmd cmd = new SetMiracastOfflineCmd();
            // The address is carried in the command through setIpaddr rather than as info text.
            cmd.setIpaddr(ipaddr);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    // 获取Miracast投屏状态
    public boolean GetMiracastStatus(String ipaddr) {
        // The status comes back as a 260 reply with status "1" and reaches onGetMiracastStatus on
        // the main thread.
        if (mDevice != null && mDevice.isConnected()) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            GetMiracastStatusCmd cmd = new GetMiracastStatusCmd();
            cmd.setIpaddr(ipaddr);
            mDevice.sendCommand(cmd);
            return true;
        }
        return false;
    }

    /**
     * Returns nothing. It does nothing when the device is not connected or lacks connect-info
     * support, and the reply is delivered as type 255 through notifyOnConnectIdReady.
     */
    public void requestConnectInfo(String phoneId, String appVersion) {
        if (isSupportRequestConnectInfo() && mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            RequestConnectInfoCmd cmd = new RequestConnectInfoCmd();
            cmd.phoneId = phoneId;
            cmd.appVersion = appVersion;
            mDevice.sendCommand(cmd);
        }
    }
}
