package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Starts T-Channel on the TV. */
public class StartTChannelCmd extends TCLDevice.TCLCommand {
    public String info;

    public StartTChannelCmd() {
        cmd = 251;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String pack() {
        return cmd + ">>" + info;
    }
}
