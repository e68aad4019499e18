package com.ralsadex.tcast.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (enableSlide(false)): pages then change only through
 * setCurrentItem (tabs), and touches go on to the pages.
 */
public class DisableSlideViewPager extends ViewPager {

    private boolean mSlideEnabled = true;

    public DisableSlideViewPager(Context context) {
        super(context);
    }

    public DisableSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
