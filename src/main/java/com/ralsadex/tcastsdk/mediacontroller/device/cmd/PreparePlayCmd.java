package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Tells the TV which kind of media comes next (Video, Audio, Image); a picture also gets its angle. */
public class PreparePlayCmd extends TCLDevice.TCLCommand {
    public String type;
    public String angle;

    public PreparePlayCmd() {
        cmd = 133;
    }

    @Override
    public String pack() {
        return angle == null ? cmd + ">>" + type : cmd + ">>" + type + ">>" + angle;
    }
}
