package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.CommonCmd;

/**
 * A proxy for the numbered commands with one parameter: send writes "type>>params" (just the type
 * when params is null), and each message from the TV reaches handleMsg with its type and text.
 */
public abstract class CommonProxy extends BaseProxy {

    private final TCLDevice.IOnReceiveMsgListener mListener = msg -> {
        if (msg == null) {
            return;
        }
        String[] parts = msg.split(">>", 2);
        try {
            handleMsg(Integer.parseInt(parts[0].trim()), parts.length > 1 ? parts[1] : "");
        } catch (NumberFormatException ignored) {
        }
    };

    @Override
    public void onDeviceConnected(TCLDevice device) {
        if (mDevice != null && mDevice != device) {
            mDevice.unRegisterOnReceiveMsgListener(mListener);
        }
        super.onDeviceConnected(device);
        device.registerOnReceiveMsgListener(mListener);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mListener);
        }
    }

    public boolean send(int type, String params) {
        TCLDevice device = mDevice;
        if (device == null || !device.isConnected()) {
            return false;
        }
        device.sendCommand(params == null ? new TypeOnlyCmd(type) : new CommonCmd(type, params));
        return true;
    }

    protected abstract void handleMsg(int type, String msg);

    private static final class TypeOnlyCmd extends TCLDevice.TCLCommand {
        TypeOnlyCmd(int type) {
            cmd = type;
        }

        @Override
        public String pack() {
            return String.valueOf(cmd);
        }
    }
}
