package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Reads or sets the TV's recent inputs: the operation and, when given, its info. */
public class RecentInputCmd extends TCLDevice.TCLCommand {
    public String operate;
    public String info;

    public RecentInputCmd() {
        cmd = 269;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String pack() {
        return info == null || info.isEmpty() ? cmd + ">>" + operate : cmd + ">>" + operate + ">>" + info;
    }
}
