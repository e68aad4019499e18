package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays the music item at an index. */
public class SetMusicPlayIndexCmd extends TCLDevice.TCLCommand {
    public String index;

    public SetMusicPlayIndexCmd() {
        cmd = 235;
    }

    @Override
    public String pack() {
        return cmd + ">>" + index;
    }
}
