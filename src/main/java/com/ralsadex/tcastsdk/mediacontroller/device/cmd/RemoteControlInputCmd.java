/*
 * Packs the keyboard text after command code 0x9b, so text "abc" gives "155>>abc"; a null text is
 * written as "null".
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * 虚拟键盘输入
 */
public class RemoteControlInputCmd extends TCLDevice.TCLCommand {
    public String text;

    public RemoteControlInputCmd() {
        cmd = 0x9b;
    }

    @Override
    public String pack() {
        return cmd + ">>" + text;
    }
}
