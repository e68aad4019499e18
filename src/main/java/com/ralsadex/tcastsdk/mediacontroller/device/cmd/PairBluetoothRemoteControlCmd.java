package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Pairs the TV with a Bluetooth remote; the TV answers under the same number. */
public class PairBluetoothRemoteControlCmd extends TCLDevice.TCLCommand {
    public String bluetoothMac;

    public PairBluetoothRemoteControlCmd() {
        cmd = 241;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    /** The number of the TV's answer. */
    public int getResponseCmdCode() {
        return cmd;
    }

    @Override
    public String pack() {
        return cmd + ">>" + bluetoothMac;
    }
}
