package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/** An observer that ignores every event: subclasses override the ones they need. */
public abstract class BaseDeviceObserver implements ITCLDeviceObserver {
    @Override
    public void onFindDevice(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onLostDevice(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceConnecting(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceDisConnect(TCLDeviceInfo deviceInfo, int code, String message) {
    }

    @Override
    public void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int type, String message) {
    }

    @Override
    public void onDeviceInfoChanged(TCLDeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceNotice(TCLDeviceInfo deviceInfo) {
    }
}
