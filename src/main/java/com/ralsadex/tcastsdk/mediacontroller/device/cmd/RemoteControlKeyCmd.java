/*
 * Packs the key code after command code 0x95, so keyCode "24" becomes "149>>24"; the string is
 * sent as is, with no check.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * 模拟按键
 *
 */
public class RemoteControlKeyCmd extends TCLDevice.TCLCommand {
    public String keyCode;

    public RemoteControlKeyCmd() {
        cmd = 0x95;
    }

    @Override
    public String pack() {
        return cmd + ">>" + keyCode;
    }
}
