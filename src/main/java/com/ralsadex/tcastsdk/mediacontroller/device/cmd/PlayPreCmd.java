package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays the previous item of the list. */
public class PlayPreCmd extends TCLDevice.TCLCommand {
    public PlayPreCmd() {
        cmd = 176;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
