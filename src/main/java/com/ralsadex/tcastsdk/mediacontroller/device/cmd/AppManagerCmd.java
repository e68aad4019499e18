package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Manages the TV's apps (info: the action and its arguments). */
public class AppManagerCmd extends TCLDevice.TCLCommand {
    public String info;

    public AppManagerCmd() {
        cmd = 223;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String pack() {
        return cmd + ">>" + info;
    }
}
