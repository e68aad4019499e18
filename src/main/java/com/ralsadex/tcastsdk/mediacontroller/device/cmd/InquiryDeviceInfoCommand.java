package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Handshake: asks the TV for its device info (answered by 159). */
public class InquiryDeviceInfoCommand extends TCLDevice.TCLCommand {
    public String phonename;
    public String secret;
    public String mUuid;

    public InquiryDeviceInfoCommand() {
        cmd = 159;
    }

    @Override
    public String pack() {
        return cmd + ">>" + phonename + ">>" + secret + ">>" + mUuid + ">>1";
    }
}
