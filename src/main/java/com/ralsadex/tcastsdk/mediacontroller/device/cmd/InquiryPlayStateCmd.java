package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its play state (answered by 145). */
public class InquiryPlayStateCmd extends TCLDevice.TCLCommand {
    public InquiryPlayStateCmd() {
        cmd = 139;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
