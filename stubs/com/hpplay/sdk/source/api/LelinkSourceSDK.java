// Stand-in for the Lelink (hpplay) casting SDK's LelinkSourceSDK (closed SDK, not served; casting
// to a Lelink receiver is a device service that is not rebuilt). The SDK does not bind, a browse
// finds no receiver, and nothing is connected or mirrored; the calls are accepted so that the
// app's own mirror code runs (its timeouts and failure paths report).
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBindSdkListener bindSdkListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appKey, String appSecret) {
        return this;
    }

    public void bindSdk() {
        if (bindSdkListener != null) {
            bindSdkListener.onBindCallback(false);
        }
    }

    /** The older form: the keys and the listener in one call. */
    public void bindSdk(Context context, String appKey, String appSecret, IBindSdkListener listener) {
        setSdkInitInfo(context, appKey, appSecret).setBindSdkListener(listener).bindSdk();
    }

    /** The older form of the session listener: no session starts, so it hears nothing. */
    public void setPlayListener(ILelinkPlayerListener listener) {
    }

    /** The older form of startMirror: nothing is mirrored. */
    public void startMirror(com.hpplay.sdk.source.browse.api.LelinkServiceInfo info, int bitRateLevel, int resolutionLevel,
                            boolean audioEnable, String screenCode) {
    }

    public void unBindSdk() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setPermissionMode(int mode, String id) {
    }

    public void setOption(int option, Object... values) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
    }

    public void startBrowse(boolean lelink, boolean dlna) {
    }

    public void stopBrowse() {
    }

    public void setConnectListener(IConnectListener listener) {
    }

    public void connect(LelinkServiceInfo info) {
    }

    public void disConnect(LelinkServiceInfo info) {
    }

    public void setNewPlayListener(INewPlayerListener listener) {
    }

    public void startMirror(LelinkPlayerInfo info) {
    }

    public void stopPlay() {
    }
}
