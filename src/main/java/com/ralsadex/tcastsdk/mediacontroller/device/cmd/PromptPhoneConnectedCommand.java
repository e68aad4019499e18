package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Tells the TV to show that this phone has connected. */
public class PromptPhoneConnectedCommand extends TCLDevice.TCLCommand {
    public String phoneimei;
    public String phonename;

    public PromptPhoneConnectedCommand() {
        cmd = 160;
    }

    @Override
    public String pack() {
        return cmd + ">>" + phoneimei + ">>" + phonename;
    }
}
