package com.ralsadex.tcast.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralsadex.tcast.mediaplayer.listener.OnControlClickListener;
import com.ralsadex.tcast.mediaplayer.listener.OnMediaListener;

/**
 * Phone-side video player of the detail page's local preview: plays a URL with ExoPlayer, with a
 * title and a control row (back, speed, resolution, next, full screen) that reports to
 * {@link OnControlClickListener}, and reports progress (every second), start, pause, end and
 * full-screen changes to {@link OnMediaListener}.
 */
public class TCLVideoView extends FrameLayout {
    private static final long PROGRESS_GAP = 1000;

    private final StyledPlayerView mPlayerView;
    private final TextView mTitleView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer mPlayer;
    private Activity mActivity;
    private OnControlClickListener mControlClickListener;
    private OnMediaListener mMediaListener;
    private boolean mIsFullScreen;
    private float mSpeed = 1f;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mMediaListener != null) {
                mMediaListener.onProgress((int) mPlayer.getCurrentPosition(), (int) Math.max(0, mPlayer.getDuration()));
            }
            if (mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_GAP);
            }
        }
    };

    public TCLVideoView(Context context) {
        this(context, null);
    }

    public TCLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerView = new StyledPlayerView(context);
        addView(mPlayerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mTitleView = new TextView(context);
        bar.addView(button(context, "<", v -> {
            if (mControlClickListener != null) mControlClickListener.onBackBtnClick();
        }));
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(context, "x", v -> {
            if (mControlClickListener != null) mControlClickListener.onSpeedClick();
        }));
        bar.addView(button(context, "HD", v -> {
            if (mControlClickListener != null) mControlClickListener.onResolutionClick();
        }));
        bar.addView(button(context, ">>", v -> {
            if (mControlClickListener != null) mControlClickListener.onVideoNext();
        }));
        bar.addView(button(context, "[ ]", v -> {
            if (mControlClickListener != null) mControlClickListener.onScreenControlClick();
            setChangeScreen(!mIsFullScreen);
        }));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private static TextView button(Context context, String text, OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(16, 8, 16, 8);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** Starts playing url, titled title. */
    public void setUp(Activity activity, String url, String title) {
        mActivity = activity;
        play(url, title, 0);
    }

    /**
     * Plays another URL: a new episode (isNewVideo) from its start, another quality of the same
     * video from the current position.
     */
    public void setResolution(boolean isNewVideo, String qualityName, String url, String title) {
        long position = isNewVideo || mPlayer == null ? 0 : mPlayer.getCurrentPosition();
        if (isNewVideo && mMediaListener != null) {
            mMediaListener.onEndPlay();
        }
        play(url, title, position);
    }

    private void play(String url, String title, long position) {
        releasePlayer();
        mTitleView.setText(title);
        mPlayer = new ExoPlayer.Builder(getContext()).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (mMediaListener != null) {
                    if (isPlaying) {
                        mMediaListener.onStart();
                    } else {
                        mMediaListener.onPause();
                    }
                }
                mHandler.removeCallbacks(mProgress);
                if (isPlaying) {
                    mHandler.post(mProgress);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED && mMediaListener != null) {
                    mMediaListener.onEndPlay();
                }
            }
        });
        mPlayerView.setPlayer(mPlayer);
        mPlayer.setMediaItem(MediaItem.fromUri(url), position);
        mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed));
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    public void setOnControlClickListener(OnControlClickListener listener) {
        mControlClickListener = listener;
    }

    public void setOnMediaListener(OnMediaListener listener) {
        mMediaListener = listener;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public boolean getIsFullScreen() {
        return mIsFullScreen;
    }

    /** Full screen turns the activity to landscape; leaving it turns it back to portrait. */
    public void setChangeScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        if (mActivity != null) {
            mActivity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mMediaListener != null) {
            mMediaListener.onChangeScreen(fullScreen);
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    public void stopPlay() {
        releasePlayer();
    }

    /** Back leaves full screen first; the key is consumed then. */
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            setChangeScreen(false);
            return true;
        }
        return false;
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgress);
        if (mPlayer != null) {
            mPlayerView.setPlayer(null);
            mPlayer.release();
            mPlayer = null;
        }
    }
}
