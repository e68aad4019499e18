package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for a screenshot; it answers 225>>code>>picture URL. */
public class ShotPicCmd extends TCLDevice.TCLCommand {
    public ShotPicCmd() {
        cmd = 225;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
