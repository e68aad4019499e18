/*
 * Presents a remote audio player through the Playback interface, keeping a local play state and
 * the current playlist in step with the singleton proxy player. Commands go out through playMedia,
 * playListMedia, syncPlayListMedia, play and pause, which set mPlayState straight away and report
 * it to the Callback. The listener registered in the constructor later overwrites that state and
 * the playlist index with what the remote player reports. When the proxy supports lists, the whole
 * playlist is sent once and later songs are picked by index, so a playlist must be set before
 * playMedia is used on that path; otherwise each song is sent on its own.
 */
package com.ralsadex.tcast.localmedia.audio;

import android.support.v4.media.session.PlaybackStateCompat;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.localmedia.Playback;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 进行远程音乐播放的类，使用的{@link com.ralsadex.tcastsdk.mediacontroller.TCLAudioPlayerProxy}代理播放器
 */
public class RemoteAudioPlayback implements Playback {
    private static final String TAG = RemoteAudioPlayback.class.getSimpleName();

    /**
     * Created lazily by getInstance, so only one listener is ever registered on the shared proxy.
     */
    private static RemoteAudioPlayback sInstance;
    /**
     * Taken once in the constructor; its listener is the only source of state and index updates
     * coming from the remote side.
     */
    private TCLAudioPlayerProxy mTCLAudioPlayerProxy;
    private Callback mCallback;

    /**
     * Holds a PlaybackStateCompat constant: commands set it before the remote confirms, and
     * onPlayStateChanged corrects it afterwards.
     */
    private int mPlayState = PlaybackStateCompat.STATE_NONE;
    /**
     * Shared with the listener; it is set only by playListMedia or syncPlayListMedia, and
     * onPlayIndexChanged writes its current index.
     */
    private TCastPlaylist mTCastPlaylist;

    private RemoteAudioPlayback() {
        if (null == mTCLAudioPlayerProxy) {
            mTCLAudioPlayerProxy = TCLAudioPlayerProxy.getInstance();

            mTCLAudioPlayerProxy.setOnPlayListener(new TCLAudioPlayerProxy.OnPlayListener() {
                @Override
                public void onPlayStateChanged(int tcastID, int state, String errMsg, String extMsg) {
                    LogUtils.i(TAG, "onPlayStateChanged:" + state);

                    // 将远端播放器状态映射为本地播放状态，未列出的状态保持不变
                    switch (state) {
                        case -1:
                            mPlayState = PlaybackStateCompat.STATE_NONE;
                            break;

                        case 1:
                        case 11:
                        case 20:
                            mPlayState = PlaybackStateCompat.STATE_STOPPED;
                            break;

                        case 2:
                            mPlayState = PlaybackStateCompat.STATE_BUFFERING;
                            break;

                        case 3:
                            mPlayState = PlaybackStateCompat.STATE_PLAYING;
                            break;

                        case 4:
                            mPlayState = PlaybackStateCompat.STATE_PAUSED;
                            break;
                    }

                    // Passing false reports the mapped state without sending start or pause back
                    // to the proxy, so a remote report is not echoed back as a command; for
                    // example, remote state 4 becomes STATE_PAUSED and is only passed on to the
                    // Callback.
                    handlePlayState(false);
                }

                @Override
                public void onPlayIndexChanged(int index) {
                    LogUtils.i(TAG, "onPlayIndexChanged:" + index);
                    // The index reported by the remote becomes the playlist's current index, so
                    // getCurrentMedia returns the song the remote is actually playing.
                    mTCastPlaylist.setCurrentIndex(index);
                    if (null != mCallback) {
                        mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                    }
                }

                @Override
                public void onCurrentPositionChanged(int currentPosition, int duration) {
                }

                @Override
                public void onMusicPlayModeChanged(int playmode) {

                }
            });
        }
    }

    public static RemoteAudioPlayback getInstance() {
        // Double-checked locking: the first caller builds the instance inside the lock, and later
        // callers return it without locking.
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
        if (null != media) {
            // On the single-song path the media is cast to TCastLocalMusic, so it must be that
            // type.
            if (!mTCLAudioPlayerProxy.isSupportList()) {//不支持列表播放时，直接播放单曲
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setTitle(media.getTitle());
                audioInfo.setUrl(media.getUrl());
                TCastLocalMusic localMusic = (TCastLocalMusic) media;
                audioInfo.setArtist(localMusic.getArtist());
                audioInfo.setAlbum(localMusic.getAlbum());

                mTCLAudioPlayerProxy.play(audioInfo);
            } else {
                //支持列表播放{@link #playListMedia}，只切换歌曲索引
                int mediaIndex = mTCastPlaylist.indexOfMedia(media);
                // A media not found in the playlist sends no command, yet the state still becomes
                // buffering and the callbacks still fire below.
                if (mediaIndex >= 0) {
                    mTCLAudioPlayerProxy.setPlayIndex(mediaIndex);
                }
            }

            // Stays buffering until onPlayStateChanged reports the remote's real state.
            mPlayState = PlaybackStateCompat.STATE_BUFFERING;//设置按钮状态为加载中

            if (null != mCallback) {
                mCallback.onMediaMetadataChanged(media);
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        }
    }

    public void playListMedia(TCastPlaylist tCastPlaylist) {
        this.mTCastPlaylist = tCastPlaylist;
        if (mTCLAudioPlayerProxy.isSupportList()) {
            List<AudioInfo> audioInfoList = new ArrayList<>();

            // Only TCastLocalMusic entries are sent, so remote indexes match playlist indexes only
            // when every entry is music.
            for (TCastLocalMedia media : mTCastPlaylist.getMediaList()) {
                if (media instanceof TCastLocalMusic) {
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setTitle(media.getTitle());
                    audioInfo.setUrl(media.getUrl());
                    TCastLocalMusic localMusic = (TCastLocalMusic) media;
                    audioInfo.setArtist(localMusic.getArtist());
                    audioInfo.setAlbum(localMusic.getAlbum());
                    audioInfoList.add(audioInfo);
                }
            }

            // The remote list starts at the playlist's current index; for example, index 2 starts
            // the third song.
            mTCLAudioPlayerProxy.playList(mTCastPlaylist.getCurrentIndex(), audioInfoList);

            mPlayState = PlaybackStateCompat.STATE_BUFFERING;//设置按钮状态为加载中

            if (null != mCallback) {
                mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        } else {
            // Without list support only the current song is played, through the single-song path
            // of playMedia.
            playMedia(mTCastPlaylist.getCurrentMedia());
        }
    }

    /**
     * 将播放列表同步到远端播放器，并将状态置为播放中
     */
    public void syncPlayListMedia(TCastPlaylist tCastPlaylist) {
        this.mTCastPlaylist = tCastPlaylist;
        if (mTCLAudioPlayerProxy.isSupportList()) {
            List<AudioInfo> audioInfoList = new ArrayList<>();

            for (TCastLocalMedia media : mTCastPlaylist.getMediaList()) {
                if (media instanceof TCastLocalMusic) {
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setTitle(media.getTitle());
                    audioInfo.setUrl(media.getUrl());
                    TCastLocalMusic localMusic = (TCastLocalMusic) media;
                    audioInfo.setArtist(localMusic.getArtist());
                    audioInfo.setAlbum(localMusic.getAlbum());
                    audioInfoList.add(audioInfo);
                }
            }

            // Unlike playListMedia, this uses syncPlayList and marks the state as playing rather
            // than buffering.
            mTCLAudioPlayerProxy.syncPlayList(mTCastPlaylist.getCurrentIndex(), audioInfoList);

            mPlayState = PlaybackStateCompat.STATE_PLAYING;//设置按钮状态为开始播放状态

            if (null != mCallback) {
                mCallback.onMediaMetadataChanged(mTCastPlaylist.getCurrentMedia());
                mCallback.onPlaybackStateChanged(mPlayState);
            }
        } else {
            playMedia(mTCastPlaylist.getCurrentMedia());
        }
    }

    @Override
    public void play() {
        mPlayState = PlaybackStateCompat.STATE_PLAYING;
        // Passing true sends start to the proxy before the Callback hears of the new state.
        handlePlayState(true);
    }

    @Override
    public void pause() {
        mPlayState = PlaybackStateCompat.STATE_PAUSED;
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
        // The state becomes stopped either way, but the proxy's stop call and the callback happen
        // only when notifyListeners is true and a Callback is set; recycle always runs.
        mPlayState = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && mCallback != null) {
            mTCLAudioPlayerProxy.stop();
            mCallback.onPlaybackStateChanged(mPlayState);
        }

        mTCLAudioPlayerProxy.recycle();
    }

    //sendProxyCommand为true时向远端发送播放/暂停指令，随后通知状态变化
    private void handlePlayState(boolean sendProxyCommand) {
        if (sendProxyCommand) {
            // Only the playing and paused states send a command; any other state is just reported.
            if (mPlayState == PlaybackStateCompat.STATE_PLAYING) {
                mTCLAudioPlayerProxy.start();
            } else if (mPlayState == PlaybackStateCompat.STATE_PAUSED) {
                mTCLAudioPlayerProxy.pause();
            }
        }

        if (null != mCallback) {
            mCallback.onPlaybackStateChanged(mPlayState);
        }
    }

    /**
     * 是否支持各种按键控制
     */
    public boolean isSupportControl() {
        // The proxy is set in the constructor, so this null check returns false only if
        // construction never assigned it.
        if (null != mTCLAudioPlayerProxy) {
            return mTCLAudioPlayerProxy.isSupportControl();
        }
        return false;
    }
}
