package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Seeks to a position in ms. */
public class SeekToCmd extends TCLDevice.TCLCommand {
    public String position;

    public SeekToCmd() {
        cmd = 132;
    }

    @Override
    public String pack() {
        return cmd + ">>" + position;
    }
}
