/*
 * VideoView that tells an optional PlayPauseListener after start and suspend have run in the
 * platform view. pause and resume only delegate, so this class never calls onPause or onResume.
 * The listener is held in a single field, and each call to setPlayPauseListener replaces the
 * previous one.
 */
package com.ralsadex.tcast.main.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    /**
     * Null until set; each callback is null-checked, so the view works without a listener.
     */
    private PlayPauseListener mListener;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        mListener = listener;
    }

    @Override
    public void suspend() {
        super.suspend();
        if (mListener != null) {
            mListener.onSuspend();
        }
    }

    @Override
    public void start() {
        super.start();
        if (mListener != null) {
            mListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Four callbacks are declared, but only onPlay and onSuspend are invoked here.
     */
    interface PlayPauseListener {
        void onResume();

        void onPause();

        void onPlay();

        void onSuspend();
    }
}
