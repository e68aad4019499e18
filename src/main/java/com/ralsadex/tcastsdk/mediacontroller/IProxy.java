package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** A feature proxy of the connected TV: TCLDeviceManager hands it the device as it comes and goes. */
public interface IProxy {
    void onDeviceConnected(TCLDevice device);

    void onDeviceDisconnected(TCLDevice device);
}
