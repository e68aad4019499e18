package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Opens an app on the TV, installing it first if needed. */
public class StartOpenOrInstallAppCmd extends TCLDevice.TCLCommand {
    public String info;

    public StartOpenOrInstallAppCmd() {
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
