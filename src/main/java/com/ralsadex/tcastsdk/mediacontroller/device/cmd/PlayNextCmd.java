package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays the next item of the list. */
public class PlayNextCmd extends TCLDevice.TCLCommand {
    public PlayNextCmd() {
        cmd = 177;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
