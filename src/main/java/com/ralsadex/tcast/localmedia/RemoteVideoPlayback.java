/*
 * Drives video playback on a remote device through the SDK's video player proxy, as a lazily
 * created singleton. playMedia and synPlayMedia send a VideoInfo built from the media's URL and
 * title. A listener registered in the constructor maps the proxy's reported states into this
 * class's state codes and forwards them to the Callback. play and pause change the state and send
 * the matching command to the proxy. The connected device's IP and name come from the SDK's device
 * manager.
 */
package com.ralsadex.tcast.localmedia;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ralsadex.tcastsdk.util.MediaInfo;
import com.ralsadex.tcastsdk.util.MediaUtil;
import com.ralsadex.tcastsdk.util.StringUtils;

/**
 * A class that implements remote video playback using the TCast SDK video player proxy.
 */
public class RemoteVideoPlayback implements Playback {
    private static final String TAG = "RemoteVideoPlayback.class";
    /**
     * Listener events with a non-empty type that differs from this value, ignoring case, are
     * ignored.
     */
    private static final String CURRENT_TYPE = "Video";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static RemoteVideoPlayback sInstance = null;

    private TCLVideoPlayerProxy mTCLVideoPlayerProxy;

    private Callback mCallback;
    // state values: 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering, 7 error
    private int mPlayState = 0;
    /**
     * Created and registered with the proxy only once, in the constructor.
     */
    private TCLVideoPlayerProxy.OnPlayListener onPlayListener;


    private RemoteVideoPlayback() {
        if (null == mTCLVideoPlayerProxy) {
            mTCLVideoPlayerProxy = TCLVideoPlayerProxy.getInstance();
        }

        if (null == onPlayListener) {
            onPlayListener = new TCLVideoPlayerProxy.OnPlayListener() {
                @Override
                public void onPlayStateChanged(int code, int state, String type, String data) {
                    LogUtils.i(TAG, "onPlayStateChanged:" + state);
                    if (!StringUtils.isEmpty(type) && !CURRENT_TYPE.equalsIgnoreCase(type)) {
                        return;
                    }
                    // Raw proxy states map as -1 to 0, 1 or 11 to 1, 2 to 6, 3 to 3 and 4 to 2;
                    // other values keep the previous state and still notify the callback.
                    switch (state) {
                        case -1:
                            mPlayState = 0;
                            break;
                        case 11:
                        case 1:
                            mPlayState = 1;
                            break;
                        case 2:
                            mPlayState = 6;
                            break;
                        case 3:
                            mPlayState = 3;
                            break;
                        case 4:
                            mPlayState = 2;
                            break;
                        default:
                            break;
                    }
                    // false because the state came from the player, so only the callback is
                    // notified.
                    handlePlayState(false);
                }

                @Override
                public void onCurrentPositionChanged(int flag, int msec) {

                }
            };
            mTCLVideoPlayerProxy.setOnPlayListener(onPlayListener);
        }
    }

    public static RemoteVideoPlayback getInstance() {
        if (null == sInstance) {
            synchronized (RemoteVideoPlayback.class) {
                if (null == sInstance) {
                    sInstance = new RemoteVideoPlayback();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends the media with synPlay and reports it as playing (3) at once, without the MediaUtil
     * record that playMedia makes; null media sets the error state 7.
     */
    public void synPlayMedia(TCastLocalMedia media) {
        if (media != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(media.getUrl());
            videoInfo.setTitle(media.getTitle());
            mTCLVideoPlayerProxy.synPlay(videoInfo);
            mPlayState = 3;
            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(media);
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        } else {
            mPlayState = 7;
            if (mCallback != null) {
                mCallback.onPlaybackStateChanged(7);
            }
        }
    }

    @Override
    public void playMedia(TCastLocalMedia media) {
        if (media != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(media.getUrl());
            videoInfo.setTitle(media.getTitle());
            // 2 marks the media as video
            MediaUtil.getInstance().setMediaInfo(new MediaInfo(2, media.getFilePath()));
            mTCLVideoPlayerProxy.play(videoInfo);
            LogUtils.i(TAG, "playMedia");
            // Buffering (6) until the listener reports a state from the device.
            mPlayState = 6;
            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(media);
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        } else {
            // A null media is reported as the error state 7, and nothing is sent to the player.
            mPlayState = 7;
            if (mCallback != null) {
                mCallback.onPlaybackStateChanged(7);
            }
        }
    }

    @Override
    public void play() {
        mPlayState = 3;
        handlePlayState(true);
    }

    @Override
    public void pause() {
        mPlayState = 2;
        handlePlayState(true);
    }

    @Override
    public void seekTo(int position) {
        mTCLVideoPlayerProxy.seekTo(position);
    }

    @Override
    public int getState() {
        return mPlayState;
    }

    @Override
    public int getDuration() {
        return mTCLVideoPlayerProxy.getDuration();
    }

    @Override
    public int getBufferPosition() {
        // A constant 100, whatever the player's state.
        return 100;
    }

    @Override
    public int getCurrentPosition() {
        return mTCLVideoPlayerProxy.getCurrentPosition();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void stop(boolean notifyListeners) {
        mPlayState = 1;
        // The proxy is stopped only when notifyListeners is true and a callback is set, yet no
        // callback is made here; recycle runs in every case.
        if (notifyListeners && mCallback != null) {
            mTCLVideoPlayerProxy.stop();
        }
        mTCLVideoPlayerProxy.recycle();
    }

    /**
     * applyToPlayer true sends start for state 3 or pause for state 2; the callback is notified in
     * every case.
     */
    private void handlePlayState(boolean applyToPlayer) {
        if (applyToPlayer) {
            if (mPlayState == 3) {
                mTCLVideoPlayerProxy.start();
            } else if (mPlayState == 2) {
                mTCLVideoPlayerProxy.pause();
            }
        }

        if (mCallback != null) {
            mCallback.onPlaybackStateChanged(mPlayState);
        }
    }

    public boolean isSupportControl() {
        if (null != mTCLVideoPlayerProxy) {
            return mTCLVideoPlayerProxy.isSupportControl();
        }

        return false;
    }

    /**
     * Returns an empty string when the device manager has no current device; getRemoteName does
     * the same for the name.
     */
    public String getRemoteIp() {
        TCLDeviceInfo infoCurrentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        return infoCurrentDeviceInfo != null?infoCurrentDeviceInfo.getIp():"";
    }

    public String getRemoteName() {
        TCLDeviceInfo infoCurrentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        return infoCurrentDeviceInfo != null?infoCurrentDeviceInfo.getName():"";
    }
}
