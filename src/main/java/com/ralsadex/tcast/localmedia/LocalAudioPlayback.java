package com.ralsadex.tcast.localmedia;

import android.media.MediaPlayer;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;

/**
 * Plays a local audio file on the phone through MediaPlayer. States as in PlaybackStateCompat:
 * 1 stopped, 2 paused, 3 playing, 6 buffering (preparing), 7 error.
 */
public class LocalAudioPlayback implements Playback {
    private static final String TAG = "LocalAudioPlayback.class";

    private MediaPlayer mMediaPlayer;
    private Callback mCallback;
    private int mState = 0;
    private boolean mPrepared;

    @Override
    public void playMedia(TCastLocalMedia media) {
        if (media == null) {
            return;
        }
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            setState(3);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            setState(1);
            if (mCallback != null) {
                mCallback.onCompletion();
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail("what=" + what + " extra=" + extra);
            return true;
        });
        setState(6);
        if (mCallback != null) {
            mCallback.onMediaMetadataChanged(media);
        }
        try {
            mMediaPlayer.setDataSource(media.getFilePath());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void play() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
            setState(3);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
            setState(2);
        }
    }

    @Override
    public void stop(boolean notifyListeners) {
        release();
        mState = 1;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStateChanged(mState);
        }
    }

    @Override
    public void seekTo(int position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    /** A local file is all there: the buffered position is the end. */
    @Override
    public int getBufferPosition() {
        return getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    private void fail(String error) {
        LogUtils.e(TAG, "play error " + error);
        release();
        setState(7);
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mCallback != null) {
            mCallback.onPlaybackStateChanged(state);
        }
    }
}
