package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for the launch parameters of its apps. */
public class GetAppParamsCmd extends TCLDevice.TCLCommand {
    public String info;

    public GetAppParamsCmd() {
        cmd = 252;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String pack() {
        return cmd + ">>" + info;
    }
}
