package com.ralsadex.tcast.onlinevideo.presentation.widget.loadingdots;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The loading dots of the detail page's pull-down refresh: while started, one, two, then three
 * dots follow the text in turn (every 300 ms); stop keeps the dots as they are, reset takes them
 * away.
 */
public class DotsTextView extends AppCompatTextView {
    private static final long STEP_MS = 300;
    private static final int MAX_DOTS = 3;

    private CharSequence mBaseText;
    private int mDots;
    private boolean mPlaying;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mDots = mDots % MAX_DOTS + 1;
            showDots();
            postDelayed(this, STEP_MS);
        }
    };

    public DotsTextView(Context context) {
        this(context, null);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseText = getText();
    }

    public void start() {
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        post(mStep);
    }

    public void stop() {
        mPlaying = false;
        removeCallbacks(mStep);
    }

    public void reset() {
        stop();
        mDots = 0;
        showDots();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    private void showDots() {
        StringBuilder text = new StringBuilder(mBaseText);
        for (int i = 0; i < mDots; i++) {
            text.append('.');
        }
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
