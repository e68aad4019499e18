/*
 * A FrameLayout that inflates a video control panel (video surface, cover frame, seek bar, time
 * labels, play/pause button) and drives whichever Playback is active: a LocalVideoPlayback bound
 * to the VideoView or the RemoteVideoPlayback singleton. It registers itself as the
 * Playback.Callback, so state reports update the play/pause icon, the mShowProgress loop that
 * refreshes the seek bar about once a second, and the optional VideoPlayCallback. Every player
 * switch goes through stopCallback first, which saves the current position and stops and detaches
 * the old Playback. The new one then replays mTCastLocalMedia, and the saved position is sought on
 * its first move from state 6 to 3.
 */
package com.ralsadex.tcast.localmedia.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.localmedia.Playback;
import com.ralsadex.tcast.localmedia.LocalVideoPlayback;
import com.ralsadex.tcast.localmedia.TCastAudioPlayer;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.Formatter;
import java.util.Locale;

/**
 * desc   : 自定义播放控制面板，支持本地和远程两种播放模式之间切换，
 * 本地播放时由LocalVideoPlayback使用mVideoView播放。
 */


public class TCastVideoPlayer extends FrameLayout implements Playback.Callback {

    private static final String TAG = TCastAudioPlayer.class.getSimpleName();

    private Context mContext;

    private View mRoot;

    private FrameLayout mIVCoverFl;

    private SeekBar mSeekBar;

    private TextView mTVDurationTime;

    private TextView mTVCurrentTime;

    private ImageView mIVPause;

    private VideoView mVideoView;

    private VideoPlayCallback mVideoPlayCallback;

    private Playback mPlayback;

    /**
     * Last state forwarded by onPlaybackStateChanged; only a different state triggers UI and
     * VideoPlayCallback updates, and a value of 6 here is what allows the resume seek.
     */
    private int mPlayState = 0;

    private TCastLocalMedia mTCastLocalMedia;

    /**
     * True while the user holds the seek bar thumb; it stops mShowProgress from rescheduling so
     * the loop does not overwrite the drag.
     */
    private boolean mDragging;

    /**
     * Shared buffer behind mFormatter, cleared in stringForTime before each format so results
     * don't pile up.
     */
    private StringBuilder mFormatBuilder;

    private Formatter mFormatter;

    private boolean isLoaded;

    /**
     * Position in ms saved from the old player by stopCallback and restored once after a switch; 0
     * means nothing to restore.
     */
    int mBeforePosition = 0;

    public TCastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TCastVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Clears existing children so the inflated panel is the only child, filling the layout.
        removeAllViews();
        View v = makeControllerView();
        addView(v, layoutParams);
    }

    protected View makeControllerView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.video_media_controller, null);
        initView(mRoot);
        return mRoot;
    }

    private void initView(View view) {
        mVideoView = view.findViewById(R.id.video_view);
        mIVCoverFl = view.findViewById(R.id.iv_cover_fl);
        mSeekBar = view.findViewById(R.id.sb_avp);
        mTVDurationTime = view.findViewById(R.id.time);
        mTVCurrentTime = view.findViewById(R.id.time_current);
        mIVPause = view.findViewById(R.id.iv_play);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mIVPause.setOnClickListener(mPauseListener);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogUtils.d("wbl", "what = " + what + ",extra = " + extra);
                // Returning true marks MEDIA_ERROR_SYSTEM and what code -38 as handled; any other
                // error returns false and is left to VideoView's own handling.
                if (what == MediaPlayer.MEDIA_ERROR_SYSTEM || what == -38) {

                    return true;
                }
                return false;
            }
        });
    }

    public void playMedia(TCastLocalMedia tCastLocalMedia) {
        // Cancels the old media's progress loop and drops its saved position, so a new item starts
        // at 0 instead of resuming the old offset.
        removeCallbacks(mShowProgress);
        mBeforePosition = 0;
        mTCastLocalMedia = tCastLocalMedia;
        if (mPlayback != null) {
            mPlayback.playMedia(tCastLocalMedia);
        }
    }

    /**
     * 本地播放切换到远程播放
     */
    public void syncRemotePlayer() {
        //先停止上一个播放器
        stopCallback();
        // stopCallback has just nulled mPlayback, so this always installs the RemoteVideoPlayback
        // singleton, which the cast below relies on; synPlayMedia reports 3 directly rather than
        // 6.
        setRemoteVideoCallback();
        if (mPlayback != null) {
            if (mTCastLocalMedia != null) {
                ((RemoteVideoPlayback) mPlayback).synPlayMedia(mTCastLocalMedia);
            }
        }
        // 2：远程
        showViewByType(2);
    }

    /**
     * 切换本地或远程播放器，并重新播放当前媒体
     */
    public void changePlayer(int type) {
        //先停止上一个播放器
        stopCallback();
        // Type 1 picks local and 2 remote. Any other value leaves mPlayback null after
        // stopCallback, so nothing replays, yet showViewByType still runs and, not being 1, shows
        // the cover.
        if (1 == type) {
            LogUtils.i(TAG, "changePlayer:TYPE_LOCAL");
            setLocalVideoCallback();
        } else if (2 == type) {
            LogUtils.i(TAG, "changePlayer:TYPE_REMOTE");
            setRemoteVideoCallback();
        }
        if (mPlayback != null) {
            if (mTCastLocalMedia != null) {
                mPlayback.playMedia(mTCastLocalMedia);
            }
        }
        showViewByType(type);
    }

    /**
     * 停止掉上一个播放器的回调
     */
    public void stopCallback() {
        if (mPlayback != null) {
            // Read before stop(true) and before the reference is dropped; onPlaybackStateChanged
            // restores it on the new player.
            mBeforePosition = mPlayback.getCurrentPosition();
            LogUtils.i(TAG, "changePlayer mBeforePosition:" + mBeforePosition);
            mPlayback.stop(true);
            // Detaching matters most for the RemoteVideoPlayback singleton, whose TV listener
            // outlives this view and would otherwise keep reporting to it.
            mPlayback.setCallback(null);
            mPlayback = null;
        }
    }

    /**
     * 设置本地播放
     */
    public void setLocalVideoCallback() {
        // The instanceof check keeps an existing local player; after stopCallback mPlayback is
        // null, so each switch builds a new LocalVideoPlayback on mVideoView.
        if (!(mPlayback instanceof LocalVideoPlayback)) {
            mPlayback = new LocalVideoPlayback(mVideoView);
            mPlayback.setCallback(this);
        }
    }

    /**
     * 设置远程播放器回调
     */
    public void setRemoteVideoCallback() {
        if (!(mPlayback instanceof RemoteVideoPlayback)) {
            mPlayback = RemoteVideoPlayback.getInstance();
            mPlayback.setCallback(this);
        }
    }

    /**
     * 按类型切换显示本地（1）或远程（2）播放视图
     */
    public void showViewByType(int type) {
        // Type 1 shows the VideoView and hides the cover; any other type does the reverse.
        mIVCoverFl.setVisibility(1 == type ? View.GONE : View.VISIBLE);
        mVideoView.setVisibility(1 == type ? View.VISIBLE : View.GONE);
    }

    public void release() {
        LogUtils.d(TAG, "release");
        mPlayState = 0;
        // stop(false) stops the remote player without sending a stop to the TV, though the proxy
        // is still recycled. Only the remote singleton is detached, and mPlayback itself is kept.
        if (null != mPlayback) {
            //停止时不向电视端发送停止命令
            mPlayback.stop(false);
            if (mPlayback instanceof RemoteVideoPlayback) {
                mPlayback.setCallback(null);
            }
        }
    }

    public void setVideoPlayCallback(VideoPlayCallback videoPlayCallback) {
        this.mVideoPlayCallback = videoPlayCallback;
    }

    private void updatePausePlay() {
        if (mRoot == null || mIVPause == null) {
            return;
        }
        // post runs mShowProgress on the UI thread, and it re-posts itself while playing; when not
        // playing, it is removed so the loop ends.
        if (isPlaying()) {
            LogUtils.i(TAG, "updatePausePlay playing");
            // Show the progress
            post(mShowProgress);
            mIVPause.setImageResource(R.drawable.icon_pause);
        } else {
            LogUtils.i(TAG, "updatePausePlay pause");
            removeCallbacks(mShowProgress);
            mIVPause.setImageResource(R.drawable.icon_play);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onCompletion() {
        LogUtils.i(TAG, "onCompletion");
        mSeekBar.setProgress(mSeekBar.getMax());
        updatePausePlay();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        //从缓冲进入播放时，恢复到切换前播放器的位置
        if (null != mPlayback && mPlayState == 6
                && state == 3 && mBeforePosition > 0) {
            LogUtils.i(TAG, "seekTo:" + mBeforePosition);
            mPlayback.seekTo(mBeforePosition);
            mBeforePosition = 0;
        }

        // mPlayState is assigned only after updatePausePlay, which reads the Playback's own state
        // through isPlaying, not this field.
        if (mPlayState != state) {
            updatePausePlay();
            if (null != mVideoPlayCallback) {
                mVideoPlayCallback.changeState(state);
            }
            mPlayState = state;
        }
    }

    @Override
    public void onMediaMetadataChanged(TCastLocalMedia tCastLocalMedia) {
        updatePausePlay();
        post(mShowProgress);
    }

    @Override
    public void onError(String message) {

    }

    private int setProgress() {
        if (mPlayback == null) {
            return 0;
        }
        int position = mPlayback.getCurrentPosition();
        int duration = mPlayback.getDuration();
        if (mSeekBar != null) {
            // Progress is per mille of duration: 30000 ms into 120000 ms gives 250. A zero or
            // negative duration leaves the bar unchanged, though the labels still update.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mSeekBar.setProgress((int) pos);
            }
            int percent = mPlayback.getBufferPosition();
            // Buffer percent times 10 matches the per-mille scale; the remote player always
            // reports 100, giving 1000.
            mSeekBar.setSecondaryProgress(percent * 10);
        }

        if (mTVDurationTime != null) {
            mTVDurationTime.setText(stringForTime(duration));
        }
        if (mTVCurrentTime != null) {
            mTVCurrentTime.setText(stringForTime(position));
        }

        return position;
    }

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "mShowProgress run");
            int pos = setProgress();
            if (!mDragging && isPlaying()) {
                // Schedules the next run for the next whole second of playback: at 12345 ms it
                // waits 1000 - 345 = 655 ms.
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };

    private final OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        }
    };

    private void doPauseResume() {
        if (mPlayback != null) {
            // Pauses only when the Playback reports 3; any other state, including 6 or 7, calls
            // play.
            if (isPlaying()) {
                mPlayback.pause();
            } else {
                mPlayback.play();
            }
            updatePausePlay();
            post(mShowProgress);
        }
    }

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // remove message for updating progress
            removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            if (mPlayback == null) {
                return;
            }

            long newPos = 0;

            final long duration = mPlayback.getDuration();

            // Inverse of setProgress: progress 250 of a 120000 ms duration seeks to 30000 ms, and
            // each drag step sends its own seek.
            newPos = (duration * progress) / 1000L;
            mPlayback.seekTo((int) newPos);
            if (mTVCurrentTime != null) {
                mTVCurrentTime.setText(stringForTime((int) newPos));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing the flag before the post lets mShowProgress reschedule itself again.
            mDragging = false;
            setProgress();
            updatePausePlay();
            post(mShowProgress);
        }
    };

    private String stringForTime(int timeMs) {
        // 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; the hours field is dropped when it is
        // zero.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    private boolean isPlaying() {
        // 3 is the only state treated as playing, for both local and remote players.
        return mPlayback != null && mPlayback.getState() == 3;
    }

    public boolean isSupportRemoteControl() {
        // Only the remote player can report control support; a local player or no player gives
        // false.
        if (mPlayback instanceof RemoteVideoPlayback) {
            return ((RemoteVideoPlayback) mPlayback).isSupportControl();
        }
        return false;
    }

    /**
     * Receives each state that differs from the previous one, before mPlayState is updated.
     */
    public interface VideoPlayCallback {
        void changeState(int playState);
    }

}
