/*
 * Drives audio playback on a remote device through the SDK's audio player proxy, as a lazily
 * created singleton. Commands from playMedia, playListMedia, syncPlayListMedia, play, pause and
 * stop go to the proxy. A listener registered in the constructor turns the proxy's reported states
 * into this class's own state codes and forwards them, with metadata changes, to the single
 * Callback. When the proxy supports lists, only the music entries of the playlist are sent, so
 * indices are translated both ways between the full playlist and the music-only list. The list
 * paths need a playlist to have been set first by playListMedia or syncPlayListMedia.
 */
package com.ralsadex.tcast.localmedia;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;
import com.ralsadex.tcastsdk.util.MediaInfo;
import com.ralsadex.tcastsdk.util.MediaUtil;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that implements remote audio playback using the TCast SDK audio player proxy.
 */
public class RemoteAudioPlayback implements Playback {
    private static final String TAG = "RemoteAudioPlayback.class";
    /**
     * Listener events whose type is non-empty and differs from this value, ignoring case, are
     * dropped, so states from other media kinds do not change this class's state.
     */
    private static final String CURRENT_TYPE = "Audio";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static RemoteAudioPlayback sInstance = null;

    private TCLAudioPlayerProxy mTCLAudioPlayerProxy;

    /**
     * Set by playListMedia and syncPlayListMedia; the list branch of playMedia and
     * onPlayIndexChanged read it without a null check.
     */
    private TCastPlaylist mTCastPlaylist;
    private Callback mCallback;
    // state values: 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering
    private int mPlayState = 0;
    /**
     * Player-side index last chosen by playMedia in list mode, or -1 when no index is pending or
     * the media is not music; it is sent again once, when playing is first reported.
     */
    private int mPlayIndex;
    /**
     * Becomes true after that resend and is not cleared anywhere in this class, so the resend
     * happens at most once per instance.
     */
    private boolean mNeedSendPlay;


    private RemoteAudioPlayback() {
        if (null == mTCLAudioPlayerProxy) {
            mTCLAudioPlayerProxy = TCLAudioPlayerProxy.getInstance();
            mPlayIndex = -1;
            mNeedSendPlay = false;
            // The listener is registered once, when the singleton is built, and stays for the
            // instance's lifetime.
            mTCLAudioPlayerProxy.setOnPlayListener(new TCLAudioPlayerProxy.OnPlayListener() {
                @Override
                public void onPlayStateChanged(int code, int state, String type, String data) {
                    LogUtils.i(TAG, "onPlayStateChanged:" + state);
                    // An empty type is accepted, so events without a type still update the state.
                    if (!StringUtils.isEmpty(type) && !CURRENT_TYPE.equalsIgnoreCase(type)) {
                        return;
                    }
                    // Raw proxy states map as -1 to 0, 1 or 11 to 1, 2 to 6, 3 to 3 and 4 to 2;
                    // any other value keeps the previous state but still notifies the callback
                    // below.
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
                            // The first time playing is reported after a list-mode playMedia, the
                            // chosen index is sent again; e.g. mPlayIndex 2 leads to a single
                            // setPlayIndex(2).
                            if (mPlayIndex != -1 && !mNeedSendPlay) {
                                mTCLAudioPlayerProxy.setPlayIndex(mPlayIndex);
                                mNeedSendPlay = true;
                            }
                            break;
                        case 4:
                            mPlayState = 2;
                            break;
                        default:
                            break;
                    }
                    // false because the state came from the player: only the callback is notified
                    // and no command is sent back.
                    handlePlayState(false);
                }

                @Override
                public void onCurrentPositionChanged(int flag, int msec) {
                }

                @Override
                public void onMusicPlayModeChanged(int mode) {
                }

                @Override
                public void onPlayIndexChanged(int index) {
                    LogUtils.i(TAG, "onPlayIndexChanged:" + index);
                    // update the index
                    mTCastPlaylist.setCurrentIndex(toListIndex(index));
                    if (null != mCallback) {
                        mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                    }
                }

            });

        }
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock keeps two threads from both constructing one.
     */
    public static RemoteAudioPlayback getInstance() {
        if (null == sInstance) {
            synchronized (RemoteAudioPlayback.class) {
                if (null == sInstance) {
                    sInstance = new RemoteAudioPlayback();
                }
            }
        }
        return sInstance;
    }


    @Override
    public void playMedia(TCastLocalMedia media) {
        if (media != null) {
            // Records the file path as audio media with MediaUtil before the proxy is told to
            // play.
            setMediaInfo(media.getFilePath());
            // Without list support the single track is sent as an AudioInfo; artist and album are
            // filled only for TCastLocalMusic.
            if (!mTCLAudioPlayerProxy.isSupportList()) {
                AudioInfo audio = new AudioInfo();
                audio.setTitle(media.getTitle());
                audio.setUrl(media.getUrl());
                if (media instanceof TCastLocalMusic) {
                    audio.setArtist(((TCastLocalMusic) media).getArtist());
                    audio.setAlbum(((TCastLocalMusic) media).getAlbum());
                }
                mTCLAudioPlayerProxy.play(audio);
            } else {
                // find music from the list
                int index = toPlayerIndex(mTCastPlaylist.indexOfMedia(media));
                mPlayIndex = index;
                LogUtils.i(TAG, "send music the index is " + index);
                if (index >= 0) {
                    mTCLAudioPlayerProxy.setPlayIndex(index);
                }
            }
            // Reported as buffering (6) until the listener delivers a state from the player.
            mPlayState = 6;
            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(media);
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        }
    }

    /**
     * play a list of media
     *
     * @param list the playlist to play, starting at its current index
     */
    public void playListMedia(TCastPlaylist list) {
        mTCastPlaylist = list;
        if (mTCLAudioPlayerProxy.isSupportList()) {
            List<AudioInfo> audioInfoList = new ArrayList<>();
            // Only TCastLocalMusic entries are sent, which is why the start index goes through
            // toPlayerIndex.
            for (TCastLocalMedia media : list.getMediaList()) {
                if (media instanceof TCastLocalMusic) {
                    AudioInfo audio = new AudioInfo();
                    audio.setTitle(media.getTitle());
                    audio.setUrl(media.getUrl());
                    audio.setArtist(((TCastLocalMusic) media).getArtist());
                    audio.setAlbum(((TCastLocalMusic) media).getAlbum());
                    audioInfoList.add(audio);
                }
            }
            // With no current media nothing is sent to the player and no callback fires.
            if (null != mTCastPlaylist.getCurrentMedia()) {
                setMediaInfo(mTCastPlaylist.getCurrentMedia().getFilePath());
                mTCLAudioPlayerProxy.playList(toPlayerIndex(mTCastPlaylist.getCurrentIndex()),audioInfoList);
                mPlayState = 6;
                if (mCallback != null) {
                    mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                    mCallback.onPlaybackStateChanged(mPlayState);
                }
            }
        } else {
            // Without list support only the current entry is played, through playMedia.
            if (null != mTCastPlaylist.getCurrentMedia()) {
                setMediaInfo(mTCastPlaylist.getCurrentMedia().getFilePath());
                playMedia(mTCastPlaylist.getCurrentMedia());
            }
        }
    }

    /**
     * Maps an index in the full playlist to the index in the music-only list sent to the player.
     * Returns -1 when the entry is not music or is out of range.
     */
    private int toPlayerIndex(int index) {
        // Walks the playlist counting music entries before the target; e.g. for [music, video,
        // music] index 2 gives 1, and index 1 gives -1 because that entry is video.
        int i = 0;
        int playerIndex = 0;
        for (TCastLocalMedia media : mTCastPlaylist.getMediaList()) {
            if (i == index) {
                return media instanceof TCastLocalMusic ? playerIndex : -1;
            }
            if (media instanceof TCastLocalMusic) {
                playerIndex++;
            }
            i++;
        }
        return -1;
    }

    /**
     * Maps an index in the music-only list sent to the player back to the full playlist.
     */
    private int toListIndex(int playerIndex) {
        // Returns the full-list position of the playerIndex-th music entry; e.g. for [music,
        // video, music] 1 gives 2. When there is no such entry the input is returned unchanged, so
        // 5 gives 5.
        int i = 0;
        int count = 0;
        for (TCastLocalMedia media : mTCastPlaylist.getMediaList()) {
            if (media instanceof TCastLocalMusic) {
                if (count == playerIndex) {
                    return i;
                }
                count++;
            }
            i++;
        }
        return playerIndex;
    }

    private void setMediaInfo(String filePath) {
        // 1 marks the media as audio
        MediaUtil.getInstance().setMediaInfo(new MediaInfo(1, filePath));
    }

    /**
     * Syncs a list of media with the remote player and treats it as already playing.
     *
     * @param list the playlist to sync, at its current index
     */

    public void syncPlayListMedia(TCastPlaylist list) {
        // Unlike playListMedia, the state goes straight to playing (3), and the list is sent even
        // when the current media is null.
        mTCastPlaylist = list;
        if (mTCLAudioPlayerProxy.isSupportList()) {
            List<AudioInfo> audioInfoList = new ArrayList<>();
            for (TCastLocalMedia media : list.getMediaList()) {
                if (media instanceof TCastLocalMusic) {
                    AudioInfo audio = new AudioInfo();
                    audio.setTitle(media.getTitle());
                    audio.setUrl(media.getUrl());
                    audio.setArtist(((TCastLocalMusic) media).getArtist());
                    audio.setAlbum(((TCastLocalMusic) media).getAlbum());
                    audioInfoList.add(audio);
                }
            }
            mTCLAudioPlayerProxy.syncPlayList(toPlayerIndex(mTCastPlaylist.getCurrentIndex()), audioInfoList);
            mPlayState = 3;
            if (mCallback != null) {
                mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        } else {
            // playMedia does nothing when the current media is null.
            playMedia(mTCastPlaylist.getCurrentMedia());
        }
    }

    @Override
    public void play() {
        // play and pause set the state first, then handlePlayState sends the matching command and
        // notifies the callback.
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
        mTCLAudioPlayerProxy.seekTo(position);
    }

    @Override
    public int getState() {
        return mPlayState;
    }

    @Override
    public int getDuration() {
        return mTCLAudioPlayerProxy.getDuration();
    }

    @Override
    public int getBufferPosition() {
        return mTCLAudioPlayerProxy.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mTCLAudioPlayerProxy.getCurrentPosition();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void stop(boolean notifyListeners) {
        // The proxy's stop and the callback run only when notifyListeners is true and a callback
        // is set; recycle runs in every case.
        mPlayState = 1;
        if (notifyListeners && mCallback != null) {
            mTCLAudioPlayerProxy.stop();
            mCallback.onPlaybackStateChanged(mPlayState);
        }

        mTCLAudioPlayerProxy.recycle();
    }

    /**
     * applyToPlayer true sends start for state 3 or pause for state 2; any other state sends
     * nothing, and the callback is notified either way.
     */
    private void handlePlayState(boolean applyToPlayer) {
        if (applyToPlayer) {
            if (mPlayState == 3) {
                mTCLAudioPlayerProxy.start();
            } else if (mPlayState == 2) {
                mTCLAudioPlayerProxy.pause();
            }
        }

        if (mCallback != null) {
            mCallback.onPlaybackStateChanged(mPlayState);
        }
    }

    /**
     * Returns false when no proxy is held.
     */
    public boolean isSupportControl() {
        if (null != mTCLAudioPlayerProxy) {
            return mTCLAudioPlayerProxy.isSupportControl();
        }

        return false;
    }
}
