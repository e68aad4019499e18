/*
 * Plays the current VideoPlayTask's video with ExoPlayer, building a fresh player on each start.
 * Callers set a task with setCurVideoPlayTask, and optionally a state listener, before startPlay.
 * startPlay releases any earlier player and picks a DASH, HLS or progressive source from the URL.
 * It loads through VideoCacheManager's shared cache, attaches the player to the task's view and
 * starts playback. pausePlay and resumePlay toggle playWhenReady on the live player. Once stopPlay
 * has released it, resumePlay rebuilds from position zero.
 */
package com.ralsadex.tcast.middleware.tcast.media.manager;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.media.OnPlayerStateChangedListener;
import com.ralsadex.tcast.middleware.tcast.media.VideoPlayTask;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;

public class VideoPlayManager {
    public static final String TAG = VideoPlayManager.class.getSimpleName();

    private SimpleExoPlayer mSimpleExoPlayer;
    private VideoPlayTask mCurVideoPlayTask;
    private OnPlayerStateChangedListener mPlayerStateListener;
    /**
     * The bean captured at the last startPlay; the player listener reads this field when it
     * reports state changes.
     */
    private VideoBean videoBean;

    public void setPlayerStateListener(OnPlayerStateChangedListener playerStateListener) {
        this.mPlayerStateListener = playerStateListener;
    }

    /**
     * Matches substrings anywhere in the lowercased URL: "v.mpd?x=1" is DASH and "a.m3u8" is HLS.
     * A URL containing both is DASH, since ".mpd" is tested first. Anything else is TYPE_OTHER and
     * plays progressively.
     */
    private int inferContentType(String fileName) {
        fileName = fileName.toLowerCase();
        if (fileName.contains(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.contains(".m3u8")) {
            return C.TYPE_HLS;
        } else {
            return C.TYPE_OTHER;
        }
    }

    public void startPlay() {
        startPlay(0);
    }

    public void startPlay(long playProgress) {
        // Releases any previous player first, even when the task turns out null, so after a null
        // task nothing is playing.
        stopPlay();
        if (null == mCurVideoPlayTask) {
            LogUtils.e(TAG, generateLogPrefix() + "start play task is null");
            return;
        }
        Application context = Utils.getApp();
        // The bandwidth estimate is kept across network type changes instead of being reset.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context)
                .setResetOnNetworkTypeChange(false).build();

        // Adaptive selection lets video tracks switch by the bandwidth the meter measures.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        //设置轨道的选择信息，用于生成轨道选择器
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(context, videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        mSimpleExoPlayer = new SimpleExoPlayer.Builder(context)
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        //设置重复模式,不重复
        mSimpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        //uri
        int contentType = inferContentType(mCurVideoPlayTask.getVideoUrl());
        Uri contentUri = Uri.parse(mCurVideoPlayTask.getVideoUrl());
        Log.d(TAG, generateLogPrefix() + " contentUri = " + contentUri);
        videoBean = mCurVideoPlayTask.getVideoBean();

        BaseMediaSource mediaSource;
        DataSource.Factory cacheDataSourceFactory = VideoCacheManager.getInstance().getCacheDataSourceFactory();
        switch (contentType) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri));
                break;
            // inferContentType returns only the three handled types, so this branch is not reached
            // from here.
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }

        mSimpleExoPlayer.prepare(mediaSource);
        LogUtils.d(TAG, generateLogPrefix() + " startPlay playProgress: " + playProgress);
        // Progress is in milliseconds, as seekTo expects; zero or negative skips the seek and
        // starts at the beginning.
        if (playProgress > 0) {
            mSimpleExoPlayer.seekTo(playProgress);
        }
        // Built-in controls are hidden; FIT scales the video inside the view and keeps its aspect
        // ratio.
        mCurVideoPlayTask.getSimpleExoPlayerView().setUseController(false);
        mCurVideoPlayTask.getSimpleExoPlayerView().setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mCurVideoPlayTask.getSimpleExoPlayerView().setPlayer(mSimpleExoPlayer);
        // Playback starts by itself once enough is buffered.
        mSimpleExoPlayer.setPlayWhenReady(true);

        // The listener belongs to this player instance and is discarded with it when stopPlay
        // releases the player.
        mSimpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Nothing is forwarded or logged when no listener is set.
                if (mPlayerStateListener != null) {
                    mPlayerStateListener.onPlayerStateChanged(playWhenReady, playbackState, videoBean);
                    LogUtils.i(TAG, "playWhenReady = " + playWhenReady + " playbackState = " + playbackState);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Only logs where playback landed after a seek or jump.
                long currentPosition = mSimpleExoPlayer.getCurrentPosition();
                LogUtils.i(TAG, "onPositionDiscontinuity currentPosition: " + currentPosition);
            }

        });
    }

    public void stopPlay() {
        if (mSimpleExoPlayer != null) {
            // stop, then clearMediaItems drops the media and position, and release frees the
            // decoders. Nulling the field makes resumePlay rebuild the player.
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.clearMediaItems();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            LogUtils.d(TAG, generateLogPrefix() + " video stopPlay ");
        }
    }

    /**
     * With a live player this continues from the current position. After stopPlay the player is
     * gone, so it restarts the current task from 0 via startPlay().
     */
    public void resumePlay() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(true);
            LogUtils.d(TAG, generateLogPrefix() + " video resumePlay currentPosition: " + mSimpleExoPlayer.getCurrentPosition());
        } else {
            startPlay();
        }
    }

    /**
     * Does nothing when no player exists; the player keeps its position and buffer while paused.
     */
    public void pausePlay() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            LogUtils.d(TAG, generateLogPrefix() + " video pausePlay ");
        }
    }

    /**
     * Null before the first startPlay and after stopPlay.
     */
    public SimpleExoPlayer getSimpleExoPlayer() {
        return mSimpleExoPlayer;
    }

    public VideoPlayTask getCurVideoPlayTask() {
        return mCurVideoPlayTask;
    }

    /**
     * Only stores the task; it takes effect on the next startPlay, or on resumePlay after
     * stopPlay.
     */
    public void setCurVideoPlayTask(VideoPlayTask mCurVideoPlayTask) {
        this.mCurVideoPlayTask = mCurVideoPlayTask;
    }

    /**
     * A prefix such as "1a2b3c@" from the hex hashCode, which tells apart log lines of separate
     * manager instances.
     */
    private String generateLogPrefix() {
        return Integer.toHexString(hashCode()) + "@";
    }

}
