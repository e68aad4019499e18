package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its free storage. */
public class GetTVStorageCmd extends TCLDevice.TCLCommand {
    public GetTVStorageCmd() {
        cmd = 239;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "1";
    }
}
