package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Pauses playback. */
public class PauseCmd extends TCLDevice.TCLCommand {
    public PauseCmd() {
        cmd = 135;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
