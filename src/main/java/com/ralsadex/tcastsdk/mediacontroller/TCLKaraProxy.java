package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.CommonCmd;

/**
 * The karaoke link to the connected TV: a command with a JSON body out ({@link #send}, e.g.
 * 278>>{"commandName":..}), and the body of each karaoke message (278) the TV sends back in, to
 * the listener.
 */
public class TCLKaraProxy extends BaseProxy {
    private static final String KARA_PREFIX = "278>>";

    public interface OnKaraMsgListener {
        void onMsg(String msg);
    }

    private final OnKaraMsgListener mListener;
    private final TCLDevice.IOnReceiveMsgListener mReceiver = this::onMessage;

    public TCLKaraProxy(OnKaraMsgListener listener) {
        mListener = listener;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        super.onDeviceConnected(device);
        device.registerOnReceiveMsgListener(mReceiver);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        device.unRegisterOnReceiveMsgListener(mReceiver);
        super.onDeviceDisconnected(device);
    }

    public void send(int cmd, String json) {
        if (mDevice != null && mDevice.isConnected()) {
            mDevice.sendCommand(new CommonCmd(cmd, json));
        }
    }

    private void onMessage(String msg) {
        if (msg != null && msg.startsWith(KARA_PREFIX) && mListener != null) {
            mListener.onMsg(msg.substring(KARA_PREFIX.length()));
        }
    }
}
