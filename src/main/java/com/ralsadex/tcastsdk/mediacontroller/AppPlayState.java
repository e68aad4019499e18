package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayUnknownVideoCmd;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The play state of a video that a player app on the TV plays (third-party and orange videos):
 * starts it with the player command (224) and follows the TV's reports, 145 (play state:
 * STOPPED 1, TRANSITIONING 2, PLAYING 3, PAUSED_PLAYBACK 4) and 147 (position, ms), until the
 * video stops or the TV goes (DISCONNECT 20). Listeners are called on the main thread.
 */
class AppPlayState {

    /** What a play-state listener of these proxies hears. */
    interface Listener {
        void onPlayStateChanged(int oldState, int newState);

        void onCurrentPositionChanged(int oldPosition, int newPosition);
    }

    static final int DISCONNECT = 20;

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final TCLDevice.IOnReceiveMsgListener mReceiver = this::onMessage;
    private volatile int mState;
    private volatile int mPosition;
    private TCLDevice mDevice;

    void add(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void remove(Listener listener) {
        mListeners.remove(listener);
    }

    int getPosition() {
        return mPosition;
    }

    /** Has the player app that info names play link; the TV's reports are followed from now on. */
    void play(TCLDevice device, PlayerInfo info, String link) {
        if (device == null || !device.isConnected() || info == null) {
            return;
        }
        follow(device);
        mPosition = 0;
        PlayUnknownVideoCmd cmd = new PlayUnknownVideoCmd();
        cmd.runtype = info.getRunType();
        cmd.playerName = info.getPlayerName();
        cmd.apkURL = info.getApkUrl();
        cmd.packageName = info.getPackageName();
        cmd.className = info.getClassName();
        cmd.action = info.getAction();
        cmd.sourceId = info.getPlayertype();
        cmd.link = link;
        device.sendCommand(cmd);
    }

    private synchronized void follow(TCLDevice device) {
        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mReceiver);
        }
        mDevice = device;
        device.registerOnReceiveMsgListener(mReceiver);
    }

    private synchronized void stopFollowing() {
        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mReceiver);
            mDevice = null;
        }
    }

    synchronized void disconnected(TCLDevice device) {
        if (mDevice != device) {
            return;
        }
        device.unRegisterOnReceiveMsgListener(mReceiver);
        mDevice = null;
        setState(DISCONNECT);
    }

    private void onMessage(String msg) {
        String[] res = msg == null ? new String[0] : msg.split(">>");
        if (res.length < 2) {
            return;
        }
        if ("145".equals(res[0])) {
            int state = stateOf(res[1]);
            if (state > 0) {
                setState(state);
            }
            if (state == 1) {
                stopFollowing();
            }
        } else if ("147".equals(res[0])) {
            int old = mPosition;
            int position = StringUtils.string2Int(res[1], old);
            mPosition = position;
            for (Listener l : mListeners) {
                mUIHandler.post(() -> l.onCurrentPositionChanged(old, position));
            }
        }
    }

    private static int stateOf(String name) {
        switch (name) {
            case "STOPPED":
                return 1;
            case "TRANSITIONING":
                return 2;
            case "PLAYING":
                return 3;
            case "PAUSED_PLAYBACK":
                return 4;
            default:
                return 0;
        }
    }

    private void setState(int state) {
        int old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        for (Listener l : mListeners) {
            mUIHandler.post(() -> l.onPlayStateChanged(old, state));
        }
    }
}
