package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its T-Channel parameters. */
public class GetTChannelInfoCmd extends TCLDevice.TCLCommand {
    public String info;

    public GetTChannelInfoCmd() {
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
