package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for the URL it plays (answered by 257). */
public class GetPlayURLCmd extends TCLDevice.TCLCommand {
    public String info;

    public GetPlayURLCmd() {
        cmd = 257;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String pack() {
        return cmd + ">>" + info;
    }
}
