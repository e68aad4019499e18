/*
 * Abstract touch overlay for a video player that relays player state and screen-mode codes to
 * abstract hooks and, in full screen, turns one drag into a seek, brightness or volume change.
 * ACTION_DOWN records the start point and clears the mode flags, the first move that travels
 * THRESHOLD pixels locks one mode, later moves recompute the value from the total drag against the
 * view size, and ACTION_UP commits a seek. A Timer posts updateProgress to the UI thread each
 * second and stops during a seek drag. setVideoPlayer must run before the first touch, since
 * onTouch calls mVideoPlayer directly.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralsadex.libmediaplayer.utils.VideoUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseControlView extends FrameLayout
        implements View.OnTouchListener {
    /**
     * Drag distance in pixels from the down point, on either axis, that picks a gesture mode.
     */
    private static final int THRESHOLD = 80;

    protected IVideoPlayer mVideoPlayer;
    private Context mContext;

    private float mDownX;
    private float mDownY;
    /**
     * At most one of these three flags is set per gesture; touchActionDown clears them all.
     */
    private boolean mNeedChangePosition;
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    /**
     * Captured when the mode locks; each move computes the new value as an offset from them.
     */
    private int mGestureDownVolume;
    private float mGestureDownBrightness;
    private long mGestureDownPosition;
    private long mNewPosition;

    /**
     * Both are nulled on cancel and rebuilt on start, since a cancelled Timer cannot schedule
     * again.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    protected IControlCallback mCallback;

    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOnTouchListener(this);
    }

    public void setVideoPlayer(IVideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
    }

    public void setControlCallback(IControlCallback callback){
        this.mCallback=callback;
    }

    public abstract void showPosterLayout();
    public abstract void reset();
    public abstract void setTitle(String title);
    public abstract void setPosterImg(String url);
    public abstract void showBufferingView(boolean isShow);
    public abstract void onVideoStarted();
    public abstract void onVideoPaused();
    public abstract void onVideoComplete();
    public abstract void onVideoError();
    public abstract void onVideoPrepared();
    public abstract void onVideoPreparing();
    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    protected abstract void onPlayModeFullscreen();

    protected abstract void onPlayModeNormal();


    /**
     * Maps TCLPlayerView state codes to the matching hook; any other code is only logged.
     */
    public void setVideoStatus(int status) {
        Log.i("BaseControlView", "setVideoStatus: "+status);
        switch (status) {
            case TCLPlayerView.STATE_ERROR:
                onVideoError();
                break;
            case TCLPlayerView.STATE_PREPARING:
                onVideoPreparing();
                break;
            case TCLPlayerView.STATE_PREPARED:
                onVideoPrepared();
                break;
            case TCLPlayerView.STATE_PLAYING:
                onVideoStarted();
                break;
            case TCLPlayerView.STATE_PAUSED:
                onVideoPaused();
                break;
            case TCLPlayerView.STATE_COMPLETED:
                onVideoComplete();
                break;
            default:
                break;
        }
    }


    public void onPlayModeChanged(int playMode) {
        switch (playMode) {
            case TCLPlayerView.MODE_NORMAL:
                onPlayModeNormal();
                break;

            case TCLPlayerView.MODE_FULL_SCREEN:
                onPlayModeFullscreen();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures only work in full screen; otherwise the event is left alone.
        if (!mVideoPlayer.isFullScreen())
            return false;

        // In any of these five states the indicators are hidden and the event is ignored, so
        // adjustments run only when none of them holds.
        if (mVideoPlayer.isIdle() || mVideoPlayer.isError() ||
                mVideoPlayer.isPreparing() || mVideoPlayer.isPrepared() ||
                mVideoPlayer.isCompleted()) {
            hideChangePosition();
            hideChangeBrightness();
            hideChangeVolume();
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchActionDown(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                touchActionMove(x, y);
                break;

            case MotionEvent.ACTION_UP:
                touchActionUp();
                break;

            // A cancelled gesture hides its indicator without seeking and restarts the progress
            // timer if it was a seek drag.
            case MotionEvent.ACTION_CANCEL:
                if (mNeedChangePosition) {
                    hideChangePosition();
                    startUpdateProgressTimer();
                }
                if (mNeedChangeBrightness)
                    hideChangeBrightness();
                if (mNeedChangeVolume)
                    hideChangeVolume();
                break;
        }

        // Returning false does not consume the event, so the view's own onTouchEvent still
        // receives it.
        return false;
    }

    protected void startUpdateProgressTimer() {
        // Cancelling first keeps repeated calls from stacking timers.
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null)
            mUpdateProgressTimer = new Timer();
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread; post moves updateProgress
                    // onto the view's UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }

        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    protected void touchActionUp() {
        if (mNeedChangePosition) {
            // The long target is narrowed to int because seekTo takes an int.
            mVideoPlayer.seekTo((int) mNewPosition);
            hideChangePosition();
            startUpdateProgressTimer();
        }
        if (mNeedChangeBrightness)
            hideChangeBrightness();

        if (mNeedChangeVolume)
            hideChangeVolume();
    }

    protected void touchActionMove(float curX, float curY) {
        // Deltas are measured from the down point, not the previous move, so each move sets an
        // absolute value for the gesture.
        float deltaX = curX - mDownX;
        float deltaY = curY - mDownY;
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);

        // The mode is chosen once per gesture; the horizontal test runs first, so a diagonal drag
        // past THRESHOLD on both axes becomes a seek.
        if (!mNeedChangePosition && !mNeedChangeVolume && !mNeedChangeBrightness) {
            if (absDeltaX >= THRESHOLD) {
                cancelUpdateProgressTimer();
                mNeedChangePosition = true;
                mGestureDownPosition = mVideoPlayer.getCurrentPosition();
            } else if (absDeltaY >= THRESHOLD) {
                if (mDownX < getWidth() * 0.5f) {   //左侧改变亮度
                    mNeedChangeBrightness = true;
                    mGestureDownBrightness = VideoUtils.scanForActivity(mContext).getWindow().getAttributes().screenBrightness;
                } else {//右侧改变声音
                    mNeedChangeVolume = true;
                    mGestureDownVolume = mVideoPlayer.getVolume();
                }
            }
        }

        if (mNeedChangePosition) {
            long duration = mVideoPlayer.getDuration();
            // A drag across the full width moves by the whole duration: with duration 600000,
            // width 1920, start 100000 and deltaX 480, the target is 100000 + 600000 * 480 / 1920
            // = 250000, then clamped to 0..duration.
            long toPosition = (long) (mGestureDownPosition + duration * deltaX / getWidth());
            mNewPosition = Math.max(0, Math.min(duration, toPosition));
            // 250000 of 600000 gives 41 after truncation; with a zero duration the float division
            // yields NaN and the int cast gives 0.
            int newPositionProgress = (int) (100f * mNewPosition / duration);
            showChangePosition(duration, newPositionProgress);
        }

        if (mNeedChangeBrightness) {
            // Screen y grows downward, so negating makes an upward drag raise the value; only one
            // mode flag is ever set, so deltaY is not negated twice.
            deltaY = -deltaY;
            // The factor 3 lets a third of the view height span the whole 0..1 range: 180 px up on
            // a 1080 px view adds 180 * 3 / 1080 = 0.5.
            float deltaBrightness = deltaY * 3 / getHeight();
            float newBrightness = mGestureDownBrightness + deltaBrightness;
            newBrightness = Math.max(0, Math.min(newBrightness, 1f));
            float newBrightnessPercentage = newBrightness;
            WindowManager.LayoutParams params = VideoUtils.scanForActivity(mContext).getWindow().getAttributes();
            params.screenBrightness = newBrightnessPercentage;
            VideoUtils.scanForActivity(mContext).getWindow().setAttributes(params);
            int newBrightnessProgress = (int) (100f * newBrightnessPercentage);
            showChangeBrightness(newBrightnessProgress);
        }

        if (mNeedChangeVolume) {
            deltaY = -deltaY;
            int maxVolume = mVideoPlayer.getMaxVolume();
            // Same scaling, truncated toward zero: with maxVolume 15 on a 1080 px view, a 360 px
            // upward drag gives 15 * 360 * 3 / 1080 = 15, the full range.
            int deltaVolume = (int) (maxVolume * deltaY * 3 / getHeight());
            int newVolume = mGestureDownVolume + deltaVolume;
            newVolume = Math.max(0, Math.min(maxVolume, newVolume));
            mVideoPlayer.setVolume(newVolume);
            int newVolumeProgress = (int) (100f * newVolume / maxVolume);
            showChangeVolume(newVolumeProgress);
        }
    }

    protected void touchActionDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mNeedChangePosition = false;
        mNeedChangeVolume = false;
        mNeedChangeBrightness = false;

    }

    /**
     * Held in mCallback; this class does not call it.
     */
    public interface IControlCallback {
        void onControlVisibleChange(boolean isVisible);
    }
}
