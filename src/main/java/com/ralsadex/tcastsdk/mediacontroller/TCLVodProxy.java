package com.ralsadex.tcastsdk.mediacontroller;

import com.alibaba.fastjson.JSON;
import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.VodControlCmd;
import com.ralsadex.tcastsdk.mediacontroller.resp.VodResponse;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.util.Collections;

/**
 * Video-on-demand control of the connected TV (added to the device manager by MainService, so it
 * follows the TV's connection): requests and the TV's answers are VOD messages (268), each a
 * commandType and its extras; the answers go to the one OnMSGReceiveListener.
 */
public class TCLVodProxy extends BaseProxy {

    private static final String TAG = "TCLVodProxy";
    private static final int VOD_MSG = 268;

    private static final int START_VOD_SERVER = 0;
    private static final int SEEK_TO = 102;
    private static final int SET_QUALITY = 104;
    private static final int SET_SPEED_RATIO = 105;
    private static final int GET_VIDEO_INFO = 200;
    private static final int GET_POSITION = 201;
    private static final int GET_QUALITY_LIST = 202;
    private static final int GET_CURRENT_QUALITY = 203;
    private static final int GET_CURRENT_SPEED_RATIO = 204;
    private static final int GET_SPEED_RATIO_LIST = 205;
    private static final int GET_PLAYBACK_STATE = 208;

    private static volatile TCLVodProxy mInstance;

    private OnMSGReceiveListener mOnMSGReceiveListener;

    private final TCLDevice.IOnReceiveMsgListener mReceiveMsgListener = msg -> {
        if (msg == null || !msg.startsWith(VOD_MSG + ">>")) {
            return;
        }
        try {
            VodResponse response = JSON.parseObject(msg.substring((VOD_MSG + ">>").length()), VodResponse.class);
            OnMSGReceiveListener listener = mOnMSGReceiveListener;
            if (response != null && listener != null) {
                listener.OnMSGReceive(response);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "vod message unreadable: " + e.getMessage());
        }
    };

    private TCLVodProxy() {
    }

    public static TCLVodProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLVodProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLVodProxy();
                }
            }
        }
        return mInstance;
    }

    public interface OnMSGReceiveListener {
        void OnMSGReceive(VodResponse response);

        void OnDeviceDisconnected();
    }

    public void setOnMSGReceiveListener(OnMSGReceiveListener listener) {
        mOnMSGReceiveListener = listener;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        super.onDeviceConnected(device);
        mDevice.registerOnReceiveMsgListener(mReceiveMsgListener);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        device.unRegisterOnReceiveMsgListener(mReceiveMsgListener);
        super.onDeviceDisconnected(device);
        if (mOnMSGReceiveListener != null) {
            mOnMSGReceiveListener.OnDeviceDisconnected();
        }
    }

    /** Tells the TV to report its VOD playback to this phone. */
    public void startVodServer() {
        send(START_VOD_SERVER, null);
    }

    /**
     * Stops the TV's VOD reports (leaving the TV-back screen) and its picture screen (leaving a
     * detail page): their command types are given nowhere in this code, so nothing is sent.
     */
    public void stopVodServer() {
    }

    public void stopImageScreen() {
    }

    public void getVideoInfo() {
        send(GET_VIDEO_INFO, null);
    }

    public void getPosition() {
        send(GET_POSITION, null);
    }

    public void getQualityList() {
        send(GET_QUALITY_LIST, null);
    }

    public void getCurrentQuality() {
        send(GET_CURRENT_QUALITY, null);
    }

    public void getCurrentSpeedRatio() {
        send(GET_CURRENT_SPEED_RATIO, null);
    }

    public void getSpeedRatioList() {
        send(GET_SPEED_RATIO_LIST, null);
    }

    public void getPlaybackState() {
        send(GET_PLAYBACK_STATE, null);
    }

    /** @param position seconds */
    public void seekTo(String position) {
        send(SEEK_TO, new VodExtra("position", position, "Integer"));
    }

    public void setCurrentQuality(String quality) {
        send(SET_QUALITY, new VodExtra("quality", quality, "String"));
    }

    public void setCurrentPlaySpeedRatio(String speedRatio) {
        send(SET_SPEED_RATIO, new VodExtra("speedratio", speedRatio, "Float"));
    }

    private void send(int commandType, VodExtra extra) {
        TCLDevice device = mDevice;
        if (device == null || !device.isConnected()) {
            return;
        }
        VodControlCmd cmd = new VodControlCmd();
        cmd.commandType = commandType;
        cmd.extras = extra == null ? null : Collections.singletonList(extra);
        device.sendCommand(cmd);
    }
}
