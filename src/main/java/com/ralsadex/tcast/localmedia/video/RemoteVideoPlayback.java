/*
 * Drives video playback on a TV through the shared proxy singleton while keeping a local integer
 * play state for one Playback.Callback. Caller commands (playMedia, synPlayMedia, play, pause,
 * seekTo, stop) go to the proxy and set mPlayState at once. States pushed back by the TV arrive in
 * the listener the constructor installs, are mapped to the same local codes and forwarded through
 * handlePlayState without sending a command back. Because the class is a process-wide singleton,
 * only the callback set last receives state changes, and setCallback(null) silences it.
 */
package com.ralsadex.tcast.localmedia.video;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.localmedia.Playback;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;

public class RemoteVideoPlayback implements Playback {
    private static final String TAG = RemoteVideoPlayback.class.getSimpleName();
    /**
     * Written by both caller commands and TV reports, and returned by getState; the player treats
     * 3 as playing, so both paths must use the same codes.
     */
    private int mPlayState = 0;
    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares one proxy
     * listener and one callback slot.
     */
    private static RemoteVideoPlayback sInstance;
    private TCLVideoPlayerProxy mTCLVideoPlayerProxy;
    private TCLVideoPlayerProxy.OnPlayListener onPlayListener;

    private Callback mCallback;

    private RemoteVideoPlayback() {

        if (null == mTCLVideoPlayerProxy) {
            mTCLVideoPlayerProxy = TCLVideoPlayerProxy.getInstance();
        }

        if (null == onPlayListener) {
            onPlayListener = new TCLVideoPlayerProxy.OnPlayListener() {

                @Override
                public void onPlayStateChanged(int id, int playstate, String url, String error) {
                    LogUtils.i(TAG, "onPlayStateChanged:" + playstate);
                    // 将电视端的播放状态映射为本地播放状态
                    switch (playstate) {
                        case -1:
                            mPlayState = 0;
                            break;
                        case 1:
                        case 11:
                        case 20:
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
                    // false because the state came from the TV: passing true would make a reported
                    // 3 or 2 call start or pause on the proxy again.
                    handlePlayState(false);
                }

                @Override
                public void onCurrentPositionChanged(int id, int currrent) {
                }
            };
            // Registered once, when the singleton is built, so this listener outlives any callback
            // set later.
            mTCLVideoPlayerProxy.setOnPlayListener(onPlayListener);
        }
    }

    /**
     * Double-checked creation: the outer check skips locking after the first call, and the inner
     * check stops two threads that both saw null from each building an instance.
     */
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
     * 同步本地媒体到电视端播放
     */
    public void synPlayMedia(TCastLocalMedia tCastLocalMedia) {
        // After calling synPlay on the proxy this reports 3 at once, where playMedia reports 6. A
        // null media instead sets 7 and reports only the state, with no metadata.
        if (tCastLocalMedia != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(tCastLocalMedia.getUrl());
            videoInfo.setTitle(tCastLocalMedia.getTitle());
            mTCLVideoPlayerProxy.synPlay(videoInfo);
            mPlayState = 3;
            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(tCastLocalMedia);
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
    public void playMedia(TCastLocalMedia tCastLocalMedia) {
        if (tCastLocalMedia != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setUrl(tCastLocalMedia.getUrl());
            videoInfo.setTitle(tCastLocalMedia.getTitle());
            mTCLVideoPlayerProxy.play(videoInfo);

            LogUtils.i(TAG, "playMedia");
            // TCastVideoPlayer waits on 6: when the next report is 3 it seeks to the position
            // saved before a player switch.
            mPlayState = 6;

            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(tCastLocalMedia);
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
    public void play() {
        // The state is set before handlePlayState so that it picks start() on the proxy and
        // reports 3 to the callback.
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
    public int getBufferPosition() {
        // Fixed at 100; the player multiplies it by 10, filling the seek bar's secondary progress
        // to 1000.
        return 100;
    }

    @Override
    public int getDuration() {
        return mTCLVideoPlayerProxy.getDuration();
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
        // The stop command goes out only when notifyListeners is true and a callback is set, but
        // recycle runs in every case, so release() (which passes false) sends no stop yet still
        // recycles the proxy.
        mPlayState = 1;
        if (notifyListeners && mCallback != null) {
            mTCLVideoPlayerProxy.stop();
        }
        mTCLVideoPlayerProxy.recycle();
    }

    /**
     * Sends start for state 3 or pause for state 2 only when sendCommand is true. It then reports
     * mPlayState to any set callback, including states such as 1 or 6 for which no command is
     * sent.
     */
    private void handlePlayState(boolean sendCommand) {
        if (sendCommand) {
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
        // Returns false rather than failing when no proxy is held.
        if (null != mTCLVideoPlayerProxy) {
            return mTCLVideoPlayerProxy.isSupportControl();
        }
        return false;
    }
}
