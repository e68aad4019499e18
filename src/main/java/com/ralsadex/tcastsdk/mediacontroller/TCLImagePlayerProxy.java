package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.ImageControlCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlaySingleCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PreparePlayCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.StopCmd;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;

/**
 * Picture casting to the connected TV (added to the device manager by MainService, so it follows
 * the TV's connection). A picture is cast as image media (133 Image>>angle, then 134 with its
 * URL); the picture on the TV is then rotated, scaled, moved, saved, paged and preloaded with the
 * image controls (ImageControlCmd). The TV's play-state reports of a picture (145>>state>>Image>>url)
 * go to the listener: STOPPED 1, TRANSITIONING 2, PLAYING 3, PAUSED 4, DISCONNECT 20.
 */
public class TCLImagePlayerProxy extends BaseProxy {

    private static final String IMAGE = "Image";
    private static final int DISCONNECT = 20;

    private static volatile TCLImagePlayerProxy mInstance;

    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final TCLDevice.IOnReceiveMsgListener mReceiver = this::onMessage;
    private volatile OnPlayListener mOnPlayListener;
    private volatile int mState;

    private TCLImagePlayerProxy() {
    }

    public static TCLImagePlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLImagePlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLImagePlayerProxy();
                }
            }
        }
        return mInstance;
    }

    /** Called on the main thread. */
    public interface OnPlayListener {
        void onRemoteRotate(int direction);

        void onPlayStateChanged(int oldState, int newState, String playUrl, String errorDesc);

        void onRemoteScale(float x, float y, float scale);

        void onRemoteMove(float x, float y);

        void onRemoteSlideModeChanged(int slideMode);

        void onRemoteNext();

        void onRemotePre();
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mOnPlayListener = listener;
    }

    public void cast(String url, int rotateDirection) {
        cast(url, rotateDirection, false);
    }

    /** Shows the picture at url on the TV, turned by rotateDirection; needStop ends what plays first. */
    public void cast(String url, int rotateDirection, boolean needStop) {
        // the SDK's licence check, as the audio and video players make it before they play
        if (CheckMethodUtils.isChecked("TCLImagePlayerProxy->cast")) {
            return;
        }
        if (url == null || !isConnected()) {
            return;
        }
        mDevice.registerOnReceiveMsgListener(mReceiver);
        if (needStop) {
            mDevice.sendCommand(new StopCmd());
        }
        PreparePlayCmd prepare = new PreparePlayCmd();
        prepare.type = IMAGE;
        prepare.angle = String.valueOf(rotateDirection);
        mDevice.sendCommand(prepare);
        PlaySingleCmd play = new PlaySingleCmd();
        play.info = url;
        mDevice.sendCommand(play);
    }

    public void stop() {
        if (isConnected()) {
            mDevice.sendCommand(new StopCmd());
        }
    }

    /** Ends following the TV's picture reports. */
    public void close() {
        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mReceiver);
        }
        mState = 0;
    }

    public void startLoop() {
        send(ImageControlCmd.SLIDE, "1");
    }

    public void stopLoop() {
        send(ImageControlCmd.SLIDE, "0");
    }

    /**
     * Turns the picture to degree (90, 180, 270, 360), sent as its step 1-4 of a turn; clockwise
     * is direction "1".
     */
    public void rotate(boolean clockwise, int degree) {
        send(ImageControlCmd.ROTATE, clockwise ? "1" : "0", String.valueOf(degree / 90));
    }

    public void zoom(float scale, float centerX, float centerY) {
        send(ImageControlCmd.SCALE, String.valueOf(scale), String.valueOf(centerX), String.valueOf(centerY));
    }

    public void moveBy(int dx, int dy) {
        send(ImageControlCmd.MOVE, String.valueOf(dx), String.valueOf(dy));
    }

    public void save() {
        send(ImageControlCmd.SAVE);
    }

    public void theFirst() {
        send(ImageControlCmd.FIRST);
    }

    public void theEnd() {
        send(ImageControlCmd.END);
    }

    public void sendPreloadPicURL(String url) {
        if (url != null) {
            send(ImageControlCmd.PRELOAD, url);
        }
    }

    /** Saving the picture on the TV has no place in the function code that this code reads: no TV announces it. */
    public boolean isSupportSave() {
        return false;
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        device.unRegisterOnReceiveMsgListener(mReceiver);
        notifyState(DISCONNECT, "");
    }

    private boolean isConnected() {
        return mDevice != null && mDevice.isConnected();
    }

    private void send(int cmd, String... args) {
        if (isConnected()) {
            mDevice.sendCommand(new ImageControlCmd(cmd, args));
        }
    }

    private void onMessage(String msg) {
        String[] res = msg == null ? new String[0] : msg.split(">>");
        if (res.length < 3 || !"145".equals(res[0]) || !IMAGE.equals(res[2])) {
            return;
        }
        int state;
        switch (res[1]) {
            case "STOPPED":
                state = 1;
                break;
            case "TRANSITIONING":
                state = 2;
                break;
            case "PLAYING":
                state = 3;
                break;
            case "PAUSED_PLAYBACK":
                state = 4;
                break;
            default:
                return;
        }
        notifyState(state, res.length > 3 ? res[3] : "");
    }

    private void notifyState(int state, String url) {
        int old = mState;
        mState = state;
        mUIHandler.post(() -> {
            OnPlayListener listener = mOnPlayListener;
            if (listener != null) {
                listener.onPlayStateChanged(old, state, url, "");
            }
        });
    }
}
