/*
 * Drives the player's overlay UI by inflating a layout of loading, error, replay, poster and
 * top/bottom control panels and switching their visibility as player callbacks arrive (preparing,
 * started, paused, error, complete). Input flows the other way: taps and seek-bar drags become
 * calls on the inherited mVideoPlayer, and most handlers do nothing while it is null. The
 * topBottomVisible flag and one reusable three-second CountDownTimer decide whether the full
 * control bars or the thin no-control progress bar is on screen. updateProgress turns the player's
 * position and buffer into 0 to 100 values for both bars.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libmediaplayer.utils.VideoUtils;

/**
 * Acts as its own click and seek-bar listener, so every tappable child and the root view route
 * through onClick.
 */
public class TCLVideoControlView extends BaseControlView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "TCLVideoControlView";
    private View mLoadingLayout;
    private View mRetryLayout;
    private View mReplayLayout;
    private View mBottomControlLayout;
    private View mTopControlLayout;
    private View mPosterLayout;
    private ImageView mIvPoster;
    private SeekBar mSeekBar;
    private ImageButton mIbState;
    private TextView mTvCurrentPosition;
    private TextView mTvTotalDuration;
    private ImageView mIvFullscreen;
    private ImageButton mIbBack;
    private ImageView mIvCenterStart;
    /**
     * Mirrors the last value passed to setTopBottomVisible; a root-view tap flips it.
     */
    private boolean topBottomVisible;
    /**
     * Created lazily on first use and then reused; cancelling and starting it again restarts the
     * full countdown.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * Thin progress bar shown only while the control bars are hidden, so progress stays visible
     * without the controls.
     */
    private ProgressBar noControlProgressBar;

    public TCLVideoControlView(Context context) {
        this(context, null);
    }

    public TCLVideoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initUI, because every findViewById there looks up children of
        // this layout.
        inflate(context, R.layout.libplayer_view_video_control, this);
        initUI();
    }

    private void initUI() {
        mLoadingLayout = findViewById(R.id.ll_loading);
        mRetryLayout = findViewById(R.id.ll_error);
        mReplayLayout = findViewById(R.id.ll_reload);
        mBottomControlLayout = findViewById(R.id.layout_bottom);
        mTopControlLayout = findViewById(R.id.layout_top);
        mPosterLayout = findViewById(R.id.layout_poster);
        mIvPoster = (ImageView) findViewById(R.id.iv_poster);
        Button mBtnRetry = (Button) findViewById(R.id.btn_retry);
        ImageView ivReload = (ImageView) findViewById(R.id.iv_reload);
        mSeekBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        mIbState = (ImageButton) findViewById(R.id.turn_button);
        mTvCurrentPosition = (TextView) findViewById(R.id.tv_current);
        mTvTotalDuration = (TextView) findViewById(R.id.tv_total);
        mIvFullscreen = (ImageView) findViewById(R.id.fullscreen);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mIvCenterStart = (ImageView) findViewById(R.id.iv_center_start);
        ImageView mIvPosterStart = (ImageView) findViewById(R.id.iv_poster_start);
        mIvPosterStart.setOnClickListener(this);
        noControlProgressBar = (ProgressBar) findViewById(R.id.no_control_progressBar);
        mBtnRetry.setOnClickListener(this);
        ivReload.setOnClickListener(this);
        mIbState.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mIvCenterStart.setOnClickListener(this);
        // Tapping anywhere on the overlay that is not a child button lands in the v == this branch
        // of onClick.
        this.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onPlayModeNormal() {
        mIbBack.setVisibility(GONE);
        mIvFullscreen.setImageResource(R.drawable.libplayer_full_screen);
    }

    @Override
    protected void onPlayModeFullscreen() {
        mIbBack.setVisibility(VISIBLE);
        mIvFullscreen.setImageResource(R.drawable.libplayer_exit_fullscreen);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setPosterImg(String url) {
        Log.i(TAG, "setPosterImg: "+url);
        Glide.with(getContext())
                .load(url)
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into(mIvPoster);
    }

    @Override
    public void onVideoPreparing() {
        Log.i(TAG, "onVideoPreparing: ");
        mRetryLayout.setVisibility(GONE);
        mReplayLayout.setVisibility(GONE);
        mPosterLayout.setVisibility(GONE);
        // Hides the bars so that only the loading indicator is visible while preparing.
        setTopBottomVisible(false);
        mLoadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoStarted() {
        Log.i(TAG, "onVideoStarted: ");
        startUpdateProgressTimer();
        mLoadingLayout.setVisibility(GONE);
        mIbState.setImageResource(R.drawable.libplayer_ic_player_btn_playing);
        mIvCenterStart.setImageResource(R.drawable.libplayer_center_play_btn);
        // Hiding the bars here also cancels any pending auto-hide countdown.
        setTopBottomVisible(false);
    }

    @Override
    public void onVideoPaused() {
        Log.i(TAG, "onVideoPaused: ");
        mLoadingLayout.setVisibility(GONE);
        mIbState.setImageResource(R.drawable.libplayer_ic_player_btn_pause);
        mIvCenterStart.setImageResource(R.drawable.libplayer_center_pause_btn);
        // When the player already reports paused, setTopBottomVisible skips the auto-hide timer,
        // so the bars stay up during a pause.
        setTopBottomVisible(true);
    }

    @Override
    public void onVideoError() {
        Log.i(TAG, "onVideoError: ");
        cancelUpdateProgressTimer();
        setTopBottomVisible(false);
        mReplayLayout.setVisibility(GONE);
        mIvPoster.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        // Shown after setTopBottomVisible(false) has hidden it, so the top bar with its back
        // button stays reachable on the error screen; reversing the order would hide it again.
        mTopControlLayout.setVisibility(VISIBLE);
        mRetryLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete: ");
        cancelUpdateProgressTimer();
        setTopBottomVisible(false);
        showPosterLayout();
        // Clears the thin bar so the poster screen does not show a full bar left over from the
        // finished video.
        noControlProgressBar.setProgress(0);
    }

    /**
     * The position, volume and brightness gesture hooks are left empty, so this control draws no
     * overlay for those gestures.
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {

    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    @Override
    public void showPosterLayout() {
        Log.i(TAG, "showPosterLayout: ");
        mLoadingLayout.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        mReplayLayout.setVisibility(GONE);
        setTopBottomVisible(false);
        mIvPoster.setVisibility(VISIBLE);
        mPosterLayout.setVisibility(VISIBLE);
    }

    @Override
    public void showBufferingView(boolean show) {
        // Only the loading layout is touched; the bars and other panels keep their current state.
        if (show) {
            mLoadingLayout.setVisibility(VISIBLE);
        } else {
            mLoadingLayout.setVisibility(GONE);
        }
    }

    @Override
    public void reset() {
        Log.i(TAG, "reset: ");
        cancelUpdateProgressTimer();
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        noControlProgressBar.setProgress(0);
        mLoadingLayout.setVisibility(GONE);
        mReplayLayout.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        setTopBottomVisible(false);
        cancelDismissTopBottomTimer();
    }

    @Override
    protected void updateProgress() {
        if (mVideoPlayer == null) return;
        long totalDuration = mVideoPlayer.getDuration();
        long currentPosition = mVideoPlayer.getCurrentPosition();
        int bufferedPercentage = mVideoPlayer.getBufferPercentage();
        mSeekBar.setSecondaryProgress(bufferedPercentage);
        // Example: position 30000 ms of 120000 ms gives 30000 * 100 / 120000 = 25; this math and
        // the buffer value both assume bars that run from 0 to 100.
        int progressPercentage = (int) (currentPosition * 100f / totalDuration);
        mSeekBar.setProgress(progressPercentage);
        noControlProgressBar.setProgress(progressPercentage);
        mTvCurrentPosition.setText(VideoUtils.formatTime(currentPosition));
        mTvTotalDuration.setText(VideoUtils.formatTime(totalDuration));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the clicked view's id; the root view is matched by identity because the
        // overlay itself is the listener.
        if (id == R.id.ib_back) {
            if (mVideoPlayer == null) return;
            if (mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            }
        } else if (id == R.id.fullscreen) {
            if (mVideoPlayer == null) return;
            if (mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            } else {
                mVideoPlayer.enterFullScreen();
            }
        } else if (id == R.id.btn_retry) {
            if (mVideoPlayer != null) {
                mVideoPlayer.restart();
            }
        } else if (id == R.id.iv_reload) {
            if (mVideoPlayer != null) {
                mVideoPlayer.restart();
            }
        } else if (id == R.id.turn_button) {
            if (mVideoPlayer == null) return;
            // The bottom button resumes a paused player via restart, while the center button uses
            // unPause; other states are ignored.
            if (mVideoPlayer.isPaused()) {
                mVideoPlayer.restart();
            } else if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            }

        } else if (v == this) {
            if (mVideoPlayer == null) return;
            // Bars toggle only while the video is playing or paused, so taps during loading, error
            // or on the poster do nothing.
            if (mVideoPlayer.isPlaying() || mVideoPlayer.isPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        } else if (id == R.id.iv_poster_start) {
            if (mVideoPlayer != null) {
                mVideoPlayer.start();
            }
        } else if (id == R.id.iv_center_start) {
            if (mVideoPlayer == null) return;
            // Toggles between pause and unPause and ignores taps in any other player state.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else if (mVideoPlayer.isPaused()) {
                mVideoPlayer.unPause();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i(TAG, "onProgressChanged: " + progress);
        if (mVideoPlayer == null) return;
        // Programmatic setProgress calls from updateProgress arrive with fromUser false, so only
        // drags change the time label. Example: duration 90000 and progress 50 give 90000 * 50 /
        // 100 = 45000, shown as the preview time.
        if (fromUser) {
            long duration = mVideoPlayer.getDuration();
            long newPosition = (duration * progress) / 100;
            mTvCurrentPosition.setText(VideoUtils.formatTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "onStartTrackingTouch: ");
        // Stopping the progress timer keeps it from pulling the thumb back while the user drags,
        // and cancelling the auto-hide keeps the bars on screen meanwhile.
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "onStopTrackingTouch: ");
        if (mVideoPlayer == null) return;
        startUpdateProgressTimer();
        // A paused player is resumed before the seek, so releasing the thumb always continues
        // playback.
        if (mVideoPlayer.isPaused()) {
            mVideoPlayer.restart();
        }
        long duration = mVideoPlayer.getDuration();
        // Example: duration 120000 and thumb at 40 give 120000 * 40 / 100 = 48000 ms, then cast to
        // int for seekTo.
        long newPosition = (long) (duration * seekBar.getProgress() / 100f);
        mVideoPlayer.seekTo((int) newPosition);
        // Restarts the countdown so the bars hide three seconds after the drag ends.
        startDismissTopBottomTimer();
    }

    private void startDismissTopBottomTimer() {
        // Cancelling first means a repeat call restarts the full three seconds instead of leaving
        // an earlier countdown running.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // Interval equals total length, so onTick is effectively unused and only onFinish
            // matters.
            mDismissTopBottomCountDownTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    private void setTopBottomVisible(boolean visible) {
        mBottomControlLayout.setVisibility(visible ? VISIBLE : GONE);
        // The thin progress bar is always the inverse of the control bars, so exactly one progress
        // indicator is visible.
        noControlProgressBar.setVisibility(visible ? GONE : VISIBLE);
        mTopControlLayout.setVisibility(visible ? VISIBLE : GONE);
        mIvCenterStart.setVisibility(visible ? VISIBLE : GONE);
        // Listeners are told before the flag and the timer are updated.
        if (mCallback != null) {
            mCallback.onControlVisibleChange(visible);
        }
        topBottomVisible = visible;
        if (visible) {
            // Auto-hide runs only while not paused, so paused controls stay until the user taps or
            // playback resumes; hiding always cancels the countdown.
            if (!mVideoPlayer.isPaused()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }
}
