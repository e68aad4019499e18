package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryDeviceInfoCommand;

/**
 * Handshake with a TV of protocol 5 or older: asks the connected TV for its device info again,
 * naming this phone, and hands the info on once the TV answers (159).
 */
public class TCLHandShakeProxyForV5 extends BaseProxy {

    private static volatile TCLHandShakeProxyForV5 mInstance;

    private TCLDevice.IOnReceiveMsgListener mListener;

    private TCLHandShakeProxyForV5() {
    }

    public static TCLHandShakeProxyForV5 getInstance() {
        if (mInstance == null) {
            synchronized (TCLHandShakeProxyForV5.class) {
                if (mInstance == null) {
                    mInstance = new TCLHandShakeProxyForV5();
                }
            }
        }
        return mInstance;
    }

    public void requestHandShake(final OnHandShakeListener listener, String phoneName) {
        final TCLDevice device = mDevice;
        if (device == null || !device.isConnected()) {
            return;
        }
        if (mListener != null) {
            device.unRegisterOnReceiveMsgListener(mListener);
        }
        mListener = new TCLDevice.IOnReceiveMsgListener() {
            @Override
            public void onReceiveMsg(String msg) {
                if (msg != null && msg.startsWith("159>>")) {
                    device.unRegisterOnReceiveMsgListener(this);
                    if (listener != null) {
                        listener.onHandShake(device.getDeviceInfo());
                    }
                }
            }
        };
        device.registerOnReceiveMsgListener(mListener);
        InquiryDeviceInfoCommand cmd = new InquiryDeviceInfoCommand();
        cmd.phonename = phoneName;
        cmd.secret = "1";
        Config config = TCLDeviceManager.getInstance().getConfig();
        cmd.mUuid = config != null ? config.getUuid() : null;
        device.sendCommand(cmd);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        if (mListener != null && device != null) {
            device.unRegisterOnReceiveMsgListener(mListener);
            mListener = null;
        }
    }

    public interface OnHandShakeListener {
        void onHandShake(TCLDeviceInfo deviceInfo);
    }
}
