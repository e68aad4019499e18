package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for the connect id (answered by 255). */
public class RequestConnectInfoCmd extends TCLDevice.TCLCommand {
    public String phoneId;
    public String appVersion;

    public RequestConnectInfoCmd() {
        cmd = 255;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "1" + ">>" + phoneId + ">>" + appVersion;
    }
}
