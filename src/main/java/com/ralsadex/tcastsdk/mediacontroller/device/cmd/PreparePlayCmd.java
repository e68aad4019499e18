package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Tells the TV which kind of media comes next (Video, Audio, Image). */
public class PreparePlayCmd extends TCLDevice.TCLCommand {
    public String type;

    public PreparePlayCmd() {
        cmd = 133;
    }

    @Override
    public String pack() {
        return cmd + ">>" + type;
    }
}
