package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV for its Miracast status. */
public class GetMiracastStatusCmd extends TCLDevice.TCLCommand {
    public String ipaddr;

    public GetMiracastStatusCmd() {
        cmd = 260;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    @Override
    public String pack() {
        return cmd + ">>" + "1" + ">>" + ipaddr;
    }
}
