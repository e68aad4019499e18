package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its play status. */
public class InquiryPlayStatusCmd extends TCLDevice.TCLCommand {
    public InquiryPlayStatusCmd() {
        cmd = 138;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
