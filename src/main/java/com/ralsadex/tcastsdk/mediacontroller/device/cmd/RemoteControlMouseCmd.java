/*
 * Packs the two coordinates after command code 0x97, each field separated by ">>", so x=10 and
 * y=20 give "151>>10>>20".
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * 虚拟鼠标
 *
 */
public class RemoteControlMouseCmd extends TCLDevice.TCLCommand {
    public int x, y;

    public RemoteControlMouseCmd() {
        cmd = 0x97;
    }

    @Override
    public String pack() {
        return cmd + ">>" + x
                + ">>" + y;
    }
}
