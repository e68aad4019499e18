package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Any command number with one parameter string. */
public class CommonCmd extends TCLDevice.TCLCommand {
    public String mParams;

    public CommonCmd(int cmd, String params) {
        this.cmd = cmd;
        this.mParams = params;
    }

    @Override
    public String pack() {
        return cmd + ">>" + mParams;
    }
}
