package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/** What TCLDeviceManager tells its observers about the TVs, on the main thread. */
public interface ITCLDeviceObserver {
    void onFindDevice(TCLDeviceInfo deviceInfo);

    void onLostDevice(TCLDeviceInfo deviceInfo);

    void onDeviceConnecting(TCLDeviceInfo deviceInfo);

    void onDeviceConnected(TCLDeviceInfo deviceInfo);

    void onDeviceDisConnect(TCLDeviceInfo deviceInfo);

    void onDeviceDisConnect(TCLDeviceInfo deviceInfo, int code, String message);

    /** type: 1 unknown, 2-4 the socket's retry index or the refused handshake. */
    void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int type, String message);

    void onDeviceInfoChanged(TCLDeviceInfo deviceInfo);

    void onDeviceNotice(TCLDeviceInfo deviceInfo);
}
