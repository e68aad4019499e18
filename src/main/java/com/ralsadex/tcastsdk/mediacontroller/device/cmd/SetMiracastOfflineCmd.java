package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Takes the TV's Miracast offline. */
public class SetMiracastOfflineCmd extends TCLDevice.TCLCommand {
    public String ipaddr;

    public SetMiracastOfflineCmd() {
        cmd = 260;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "2" + ">>" + ipaddr;
    }
}
