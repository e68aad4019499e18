package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Shows a message with an icon on the TV. */
public class SendMessageCmd extends TCLDevice.TCLCommand {
    public String text;
    public String iconString;

    public SendMessageCmd() {
        cmd = 261;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIconString(String iconString) {
        this.iconString = iconString;
    }

    @Override
    public String pack() {
        return cmd + ">>" + text + ">>" + iconString;
    }
}
