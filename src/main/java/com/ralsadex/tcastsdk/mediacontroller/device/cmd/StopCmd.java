package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Stops playback. */
public class StopCmd extends TCLDevice.TCLCommand {
    public StopCmd() {
        cmd = 129;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
