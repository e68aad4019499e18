package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV to open its input for the phone's keyboard. */
public class KeyboardInputCmd extends TCLDevice.TCLCommand {
    public KeyboardInputCmd() {
        cmd = 249;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
