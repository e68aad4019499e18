package com.ralsadex.tcast.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the finger does not swipe unless enableSlide(true): otherwise pages change only
 * through setCurrentItem (tabs), and touches go on to the pages.
 */
public class DisableSlideViewPager extends ViewPager {

    private boolean mSlideEnabled;

    public DisableSlideViewPager(Context context) {
        super(context);
    }

    public DisableSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the finger swipes the pages. */
    public void enableSlide(boolean enable) {
        mSlideEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSlideEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlideEnabled && super.onTouchEvent(ev);
    }
}
