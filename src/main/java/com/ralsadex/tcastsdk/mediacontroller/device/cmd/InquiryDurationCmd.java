package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for the media duration (answered by 146). */
public class InquiryDurationCmd extends TCLDevice.TCLCommand {
    public InquiryDurationCmd() {
        cmd = 141;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "";
    }
}
