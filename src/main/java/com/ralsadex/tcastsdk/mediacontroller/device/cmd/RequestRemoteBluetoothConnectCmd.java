package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Asks the TV to connect a Bluetooth remote. */
public class RequestRemoteBluetoothConnectCmd extends TCLDevice.TCLCommand {
    public String bluetoothMac;

    public RequestRemoteBluetoothConnectCmd() {
        cmd = 251;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    @Override
    public String pack() {
        return cmd + ">>" + bluetoothMac;
    }
}
