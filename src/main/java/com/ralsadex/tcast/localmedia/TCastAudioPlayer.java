package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;

import java.util.Observable;

/**
 * Music player of the local-media screens: plays a playlist on the phone (type 1,
 * {@link LocalAudioPlayback}) or on the TV (type 2, {@link RemoteAudioPlayback}) and tells its
 * observers, on the main thread, each new state (a PlaybackStateCompat) and each new track (the
 * TCastLocalMedia). The playlist runs on in a circle.
 */
public class TCastAudioPlayer extends Observable implements Playback.Callback {
    private static final String TAG = "TCastAudioPlayer.class";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TCastPlaylist mPlaylist = new TCastPlaylist();
    private Playback mPlayback;
    private int mPlayType = 0;

    public TCastAudioPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Switches to the phone (1) or the TV (2) and plays the current track there. */
    public void changePlayer(int playerType) {
        stopPlayback();
        mPlayType = playerType;
        if (Playback.TYPE_REMOTE == playerType) {
            RemoteAudioPlayback remote = RemoteAudioPlayback.getInstance();
            mPlayback = remote;
            remote.setCallback(this);
            if (mPlaylist.getCurrentMedia() != null) {
                remote.playListMedia(mPlaylist);
            }
        } else {
            mPlayback = new LocalAudioPlayback();
            mPlayback.setCallback(this);
            if (mPlaylist.getCurrentMedia() != null) {
                mPlayback.playMedia(mPlaylist.getCurrentMedia());
            }
        }
        LogUtils.i(TAG, "changePlayer:" + playerType);
    }

    /** Joins what the TV already plays (the same track) instead of sending it again. */
    public void changeSynRemotePlayer() {
        stopPlayback();
        mPlayType = Playback.TYPE_REMOTE;
        RemoteAudioPlayback remote = RemoteAudioPlayback.getInstance();
        mPlayback = remote;
        remote.setCallback(this);
        remote.syncPlayListMedia(mPlaylist);
    }

    public void playMediaList(TCastPlaylist list) {
        if (list == null) {
            return;
        }
        mPlaylist = list;
        if (mPlayback instanceof RemoteAudioPlayback) {
            ((RemoteAudioPlayback) mPlayback).playListMedia(mPlaylist);
        } else if (mPlayback != null) {
            mPlayback.playMedia(mPlaylist.getCurrentMedia());
        }
    }

    public void playNext() {
        playMedia(mPlaylist.getNextMedia(true, false));
    }

    public void playPre() {
        playMedia(mPlaylist.getPreviousMedia(true, false));
    }

    public void play() {
        if (mPlayback != null) {
            mPlayback.play();
        }
    }

    public void pause() {
        if (mPlayback != null) {
            mPlayback.pause();
        }
    }

    public void seekTo(int position) {
        if (mPlayback != null) {
            mPlayback.seekTo(position);
        }
    }

    public TCastLocalMedia getCurrentMedia() {
        return mPlaylist.getCurrentMedia();
    }

    public int getPlayType() {
        return mPlayType;
    }

    public int getPlaySate() {
        return mPlayback != null ? mPlayback.getState() : PlaybackStateCompat.STATE_NONE;
    }

    public PlaybackStateCompat getPlaybackState() {
        return new PlaybackStateCompat.Builder()
                .setState(getPlaySate(), getCurrentPosition(), 1f, SystemClock.elapsedRealtime())
                .build();
    }

    public int getDuration() {
        return mPlayback != null ? mPlayback.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mPlayback != null ? mPlayback.getCurrentPosition() : 0;
    }

    public int getBufferPosition() {
        return mPlayback != null ? mPlayback.getBufferPosition() : 0;
    }

    public boolean isSupportRemoteControl() {
        return mPlayback instanceof RemoteAudioPlayback && ((RemoteAudioPlayback) mPlayback).isSupportControl();
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayback != null) {
            mPlayback.stop(false);
            mPlayback.setCallback(null);
            mPlayback = null;
        }
        deleteObservers();
    }

    @Override
    public void onCompletion() {
        // A local track that ends goes on to the next one; the TV runs its own list.
        if (mPlayback instanceof LocalAudioPlayback) {
            playNext();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        notifyOnMain(getPlaybackState());
    }

    @Override
    public void onError(String error) {
        LogUtils.e(TAG, "onError:" + error);
    }

    @Override
    public void onMediaMetadataChanged(TCastLocalMedia media) {
        if (media != null) {
            notifyOnMain(media);
        }
    }

    private void playMedia(TCastLocalMedia media) {
        if (media != null && mPlayback != null) {
            mPlayback.playMedia(media);
        }
    }

    private void stopPlayback() {
        if (mPlayback != null) {
            mPlayback.stop(true);
            mPlayback.setCallback(null);
            mPlayback = null;
        }
    }

    private void notifyOnMain(Object arg) {
        mHandler.post(() -> {
            setChanged();
            notifyObservers(arg);
        });
    }
}
