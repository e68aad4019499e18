package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its music play mode. */
public class GetMusicModeCmd extends TCLDevice.TCLCommand {
    public GetMusicModeCmd() {
        cmd = 234;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
