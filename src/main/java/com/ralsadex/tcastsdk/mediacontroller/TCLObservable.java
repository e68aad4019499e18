package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Holds device observers and tells them of the devices' events. */
public abstract class TCLObservable {
    public abstract void register(ITCLDeviceObserver observer);

    public abstract void unRegister(ITCLDeviceObserver observer);

    protected abstract void notifyFindDevice(TCLDevice device);

    protected abstract void notifyLostDevice(TCLDevice device);

    protected abstract void notifyDeviceConnected(TCLDevice device);

    protected abstract void notifyDeviceDisConnect(TCLDevice device, int code, String message);

    protected abstract void notifyDeviceConnectFailed(TCLDevice device, int type, String message);
}
