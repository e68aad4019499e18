package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for the play position (answered by 147). */
public class InquiryCurrentPositionCmd extends TCLDevice.TCLCommand {
    public InquiryCurrentPositionCmd() {
        cmd = 142;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "";
    }
}
