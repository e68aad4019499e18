/*
 * Keeps one shared instance on top of CommonProxy that handles numbered message types: it sends
 * requests with send(type, text) and receives replies in handleMsg, which decodes JSON payloads
 * with Gson into small response classes and passes them to listeners. Requests use 263 (intent
 * parameters), 273 (recent apps), 258 (wake-up) and 277 (CP info). On connect it asks for CP info,
 * and the 277 reply is cached in mTVVodCp until disconnect. Each listener slot holds one listener,
 * and a missing listener means the decoded reply is dropped.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import com.google.gson.Gson;
import com.ralsadex.tcastsdk.mediacontroller.bean.RecentAppInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.util.List;

public class TCLCommonProxy extends CommonProxy {

    /**
     * These classes are Gson targets, so their field names must match the JSON keys; for example
     * {"status":2} decodes to status 2.
     */
    static class StatusResp {
        public int status;
    }

    static class FunctionCodeResp {
        public String functionCode;
    }

    static class RecentAppResp {
        /**
         * Private, with no setter, and filled by Gson through reflection; it is null when the
         * reply has no recentApps key.
         */
        private List<RecentAppInfo> recentApps;

        public List<RecentAppInfo> getRecentApps() {
            return recentApps;
        }
    }

    static class Action {
        /**
         * Serialized by Gson as {"action":N} for the 273 request.
         */
        public Integer action;
    }

    private static volatile TCLCommonProxy instance;
    private static final String TAG = TCLCommonProxy.class.getSimpleName();
    private OnMSGReceiveListener mOnMSGReceiveListener;
    private OnRecentAppChanged mOnRecentAppChanged;
    private OnFunctionCodeChanged mOnFunctionCodeChanged;
    private OnStatusListener mOnStatusListener;
    private OnBaiduExListener mOnBaiduExListener;

    /**
     * Filled by the 277 reply and reset to null on disconnect.
     */
    private String mTVVodCp;  // CP信息

    public interface OnMSGReceiveListener {
        void OnInputHelpReceive(String msg);

        void OnDeviceDisconnected();
    }
    public void setOnMSGReceiveListener(OnMSGReceiveListener listener) {
        this.mOnMSGReceiveListener = listener;
    }

    public interface OnRecentAppChanged {
        void onGetRecentApps(List<RecentAppInfo> recentapps);
    }

    public void setOnRecentAppChanged(OnRecentAppChanged listener) {
        this.mOnRecentAppChanged = listener;
    }

    public interface OnFunctionCodeChanged {
        void onUpdateFunctionCode(String functionCode);
    }

    public void setOnFunctionCodeChanged(OnFunctionCodeChanged listener) {
        this.mOnFunctionCodeChanged = listener;
    }

    public interface OnStatusListener {
        void onStatus(int status);
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.mOnStatusListener = listener;
    }

    public interface OnBaiduExListener {
        void onBaiduEx(String info);
    }

    public void setOnBaiduExListener(OnBaiduExListener listener) {
        this.mOnBaiduExListener = listener;
    }

    /**
     * The command is dropped without notice when no device is connected.
     */
    public void sendPrepareCmd(TCLDevice.TCLCommand cmd) {
        if (mDevice != null && mDevice.isConnected()) {
            mDevice.sendCommand(cmd);
        }
    }

    private TCLCommonProxy() {
    }

    /**
     * Double-checked locking on the class monitor, backed by the volatile instance field.
     */
    public static TCLCommonProxy getInstance() {
        if (instance == null) {
            synchronized (TCLCommonProxy.class) {
                if (instance == null) {
                    instance = new TCLCommonProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 探测是否支持直接安装
     */
    public boolean isSupportLocalApkInstall() {
        // Unlike the capability checks in the other proxies, every check here also requires a live
        // connection and returns false otherwise.
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportLocalApkInstall();
        }
        return false;
    }

    /**
     * 探测是否支持音视频
     */
    public boolean isSupportAv() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportAv();
        }
        return false;
    }

    /**
     * 探测是否支持ScreenEx
     */
    public boolean isSupportScreenEx() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportScreenEx();
        }
        return false;
    }

    /**
     * 探测是否支持最近应用列表
     */
    public boolean isSupportRecentApp() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportRecentApp();
        }
        return false;
    }

    /**
     * 探测是否支持EnhanceIntent
     */
    public boolean isSupportEnhanceIntent() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportEnhanceIntent();
        }
        return false;
    }

    /**
     * 探测是否支持百度网盘
     */
    public boolean isSupportBaiduNetDisk() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportBaiduNetDisk();
        }
        return false;
    }

    /**
     * 探测是否支持MeTV
     */
    public boolean isSupportMeTV() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportMeTV();
        }
        return false;
    }

    /**
     * 探测是否支持儿童教育
     */
    public boolean isSupportChildrenEdu() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportChildrenEdu();
        }
        return false;
    }

    /**
     * 探测是否支持输入法
     */
    public boolean isSupportInputHelper() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportInputHelper();
        }
        return false;
    }

    /**
     * 发送intent参数
     */
    public void sendIntentParams(int type, String params) {
        // For example, type 2 with params "abc" sends "2>>abc" as message 263.
        String cmd = type + ">>" + params;
        send(263, cmd);
    }


    /**
     * For example, action 1 sends {"action":1} as type 273; the device's answer comes back under
     * the same type 273 and is handled in handleMsg.
     */
    public void queryRecentApp(int action) {
        Action actionObj = new Action();
        actionObj.action = action;
        send(273, new Gson().toJson(actionObj));
    }

    /**
     * 唤醒LelinkServer服务
     */
    public void wakeupLelinkServer() {
        send(258, "0");
    }


    @Override
    protected void handleMsg(int type, String msg) {
        // Types not listed here are ignored. Gson returns null for a null or empty payload, which
        // the null checks cover, but malformed JSON makes Gson throw, and that exception leaves
        // handleMsg.
        switch (type) {
            case 272:
                StatusResp statusResp = new Gson().fromJson(msg, StatusResp.class);
                if (statusResp != null && mOnStatusListener != null) {
                    mOnStatusListener.onStatus(statusResp.status);
                }
                break;
            case 273:
                RecentAppResp info = new Gson().fromJson(msg, RecentAppResp.class);
                if (info != null && mOnRecentAppChanged != null) {
                    // The list passed on may be null when the reply lacked a recentApps key.
                    mOnRecentAppChanged.onGetRecentApps(info.getRecentApps());
                }
                break;
            case 274:
                FunctionCodeResp functionCodeResp = new Gson().fromJson(msg, FunctionCodeResp.class);
                if (functionCodeResp != null && mOnFunctionCodeChanged != null) {
                    mOnFunctionCodeChanged.onUpdateFunctionCode(functionCodeResp.functionCode);
                }
                break;
            case 276:
                if (mOnBaiduExListener != null && msg != null) {
                    mOnBaiduExListener.onBaiduEx(msg);
                }
                break;
            case 277:
                // The CP payload is cached as raw text and is not parsed.
                LogUtils.i("cpvod", msg);
                mTVVodCp = msg;
                break;
            case 267:
                // The payload is forwarded as is, even when it is null.
                if (mOnMSGReceiveListener != null) {
                    mOnMSGReceiveListener.OnInputHelpReceive(msg);
                }
                break;
        }
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        super.onDeviceConnected(device);
        // 拿到CP的参数信息
        send(277, null);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        // The listener is notified before the cached CP value is cleared.
        if (mOnMSGReceiveListener != null) {
            mOnMSGReceiveListener.OnDeviceDisconnected();
        }
        mTVVodCp = null;
    }

    /**
     * Returns null until a 277 reply has arrived, and again after a disconnect.
     */
    public String getVodCP() {
        return mTVVodCp;
    }

}
