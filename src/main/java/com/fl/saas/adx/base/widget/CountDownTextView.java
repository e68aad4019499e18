/*
 * TextView that counts down whole seconds on a rounded, colored background and runs a callback at
 * the end. The attribute constructors read the start count, color and corner radius; the
 * one-argument constructor skips this, so it keeps count 5 and has no background. Callers set a
 * formatter and a finish action, then call startCountDown, which rebuilds the timer from the
 * current count. cancelTimer, or detaching from the window, stops it.
 */
package com.fl.saas.adx.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.arch.core.util.Function;

import java.util.function.IntConsumer;

import com.fl.saas.R;

/**
 * description ：倒计时 TextView
 */

@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {
    public int count = 5;
    public int bgColor = 0;
    public int bgRadius = 0;
    public int remainingSeconds;
    public CountDownTimer timer;
    public Runnable finishAction;
    public IntConsumer visibilityListener;
    public Function formatter;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FLCountDownTextView);
        count = typedArray.getInt(R.styleable.FLCountDownTextView_fl_count, 5);
        bgColor = typedArray.getColor(R.styleable.FLCountDownTextView_fl_bg_color, Color.GRAY);
        bgRadius = typedArray.getDimensionPixelSize(R.styleable.FLCountDownTextView_fl_bg_radius, 0);
        typedArray.recycle();
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(bgRadius);
        gd.setColor(bgColor);
        setBackground(gd);
    }

    /**
     * Affects only the next startCountDown, because a running timer was built from the old value.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void startCountDown() {
        initTimer();
        if (timer != null) timer.start();
    }

    public void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    public final void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // With a count of zero or less there is no timer, so startCountDown does nothing and
        // finishAction never runs.
        if (count<=0) {
            timer = null;
            return;
        }
        // 额外多计一秒
        remainingSeconds = count + 1;
        // The duration is fixed when the timer is built: count 5 gives 6000 ms, with a tick every
        // 1000 ms.
        timer = new CountDownTimer((remainingSeconds) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick decrements first, so with count 5 the formatter sees 5, then 4, and so
                // on. A value below 0 runs the finish action and stops the timer, but only when a
                // finish action is set.
                int time = --remainingSeconds;
                if (time < 0) {
                    if (finishAction != null) {
                        finishAction.run();
                        timer.cancel();
                    }
                } else {
                    if (formatter != null) {
                        // The formatter is untyped, but its result is cast to String, so it must
                        // return a String or null. Without a formatter the text is never updated.
                        String text = (String) formatter.apply(time);
                        setText(text);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (finishAction != null) {
                    finishAction.run();
                }
            }
        };
    }

    public CountDownTextView setFinishAction(Runnable action) {
        this.finishAction = action;
        return this;
    }

    public CountDownTextView setFormatter(Function formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibilityListener != null) {
            visibilityListener.accept(visibility);
        }
    }

    public void setOnVisibilityChanged(IntConsumer listener) {
        this.visibilityListener = listener;
    }
}
