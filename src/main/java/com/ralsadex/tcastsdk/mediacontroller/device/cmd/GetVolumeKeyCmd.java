/*
 * Packs a command with no arguments whose code 0xf2 is written in decimal, giving "242>>".
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

public class GetVolumeKeyCmd extends TCLDevice.TCLCommand {
    public GetVolumeKeyCmd() {
        cmd = 0xf2;
    }

    @Override
    public String pack() {
        return cmd + ">>";
    }
}
