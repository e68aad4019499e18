package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Sets the music play mode. */
public class SetMusicModeCmd extends TCLDevice.TCLCommand {
    public String mode;

    public SetMusicModeCmd() {
        cmd = 182;
    }

    @Override
    public String pack() {
        return cmd + ">>" + mode;
    }
}
