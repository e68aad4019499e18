package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * A feature proxy: holds the connected TV. The device stays set after a disconnect, so that
 * subclasses can still detach their listeners from it; its isConnected then answers false.
 */
public abstract class BaseProxy implements IProxy {
    protected TCLDevice mDevice;

    @Override
    public void onDeviceConnected(TCLDevice device) {
        mDevice = device;
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
    }
}
