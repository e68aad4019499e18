package com.ralsadex.tcast.localmedia;

import android.widget.VideoView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;

/**
 * Plays a local video on the phone, in the given VideoView. States as in PlaybackStateCompat:
 * 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering (preparing), 7 error.
 */
public class LocalVideoPlayback implements Playback {
    private static final String TAG = "LocalVideoPlayback.class";

    private final VideoView mVideoView;
    private Callback mCallback;
    private int mState = 0;

    public LocalVideoPlayback(VideoView videoView) {
        mVideoView = videoView;
        mVideoView.setOnPreparedListener(mp -> {
            mVideoView.start();
            setState(3);
        });
        mVideoView.setOnCompletionListener(mp -> {
            setState(1);
            if (mCallback != null) {
                mCallback.onCompletion();
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e(TAG, "play error what=" + what + " extra=" + extra);
            setState(7);
            if (mCallback != null) {
                mCallback.onError("what=" + what + " extra=" + extra);
            }
            return true;
        });
    }

    @Override
    public void playMedia(TCastLocalMedia media) {
        if (media == null) {
            return;
        }
        mVideoView.setVideoPath(media.getFilePath());
        setState(6);
        if (mCallback != null) {
            mCallback.onMediaMetadataChanged(media);
        }
    }

    @Override
    public void play() {
        mVideoView.start();
        setState(3);
    }

    @Override
    public void pause() {
        mVideoView.pause();
        setState(2);
    }

    @Override
    public void stop(boolean notifyListeners) {
        mVideoView.stopPlayback();
        mState = 1;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStateChanged(mState);
        }
    }

    @Override
    public void seekTo(int position) {
        mVideoView.seekTo(position);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getDuration() {
        return mState == 0 || mState == 6 ? 0 : mVideoView.getDuration();
    }

    @Override
    public int getBufferPosition() {
        return mVideoView.getBufferPercentage();
    }

    @Override
    public int getCurrentPosition() {
        return mState == 0 ? 0 : mVideoView.getCurrentPosition();
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void setState(int state) {
        mState = state;
        if (mCallback != null) {
            mCallback.onPlaybackStateChanged(state);
        }
    }
}
