/*
 * A horizontal scroll row that, when a touch ends, snaps to one of two scroll offsets: 0 or 140
 * pixels. onInterceptTouchEvent takes the gesture away from child views only after the finger has
 * moved more than 100 pixels sideways from where it went down. onTouchEvent then tracks velocity
 * and chooses the snap target from the swipe direction, the current offset and the release speed.
 * The field start is written on the down event by both methods and read on release.
 */
package com.ralsadex.tcast.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public class LeftDeleteView extends HorizontalScrollView {
    /**
     * Last move coordinates seen while intercepting; they are only compared with the down point.
     */
    float x2 = 0;
    float y2 = 0;
    private float touchDownX;
    private float touchDownY;
    private boolean mScrolling;
    /**
     * Horizontal travel in pixels that must be exceeded before intercepting; vertical travel alone
     * never intercepts.
     */
    private final int distance = 100;

    private VelocityTracker velocityTracker;   //速率追踪
    private int start;   //手指按下的初始坐标
    private int end;   //手指抬起的初始坐标

    public LeftDeleteView(Context context) {
        super(context);
    }

    public LeftDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftDeleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 父布局要负责自己的滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                start = (int) ev.getX();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                y2 = ev.getY();
                // Both offsets must stay under the system touch slop for the gesture to count as a
                // tap. Once either one passes it, only horizontal travel decides.
                if (Math.abs(touchDownX - ev.getX()) < ViewConfiguration.get(getContext())
                        .getScaledTouchSlop()
                        && Math.abs(touchDownY - ev.getY()) < ViewConfiguration.get(getContext())
                        .getScaledTouchSlop()) {
                    mScrolling = false;
                } else {//偏移量大于scaledTouchSlop
                    // offset，判断为可滑动的行为
                    if (x2 - touchDownX > 0 && Math.abs(x2 - touchDownX) > distance) {
                        mScrolling = true;
                    } else if (x2 - touchDownX < 0 && Math.abs(x2 - touchDownX) > distance) {
                        mScrolling = true;
                    } else {
                        mScrolling = false;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created lazily and reused across gestures. It is cleared, not recycled,
        // after each release.
        if (velocityTracker==null){
            velocityTracker = VelocityTracker.obtain();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = (int) ev.getX();
                if (velocityTracker==null){
                    velocityTracker = VelocityTracker.obtain();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_UP:
                // The base class still receives the up event so its own drag handling ends before
                // the snap below is requested.
                super.onTouchEvent(ev);
                end = (int) ev.getX();
                // The argument 1000 makes getXVelocity report pixels per second. Negative values
                // mean a leftward fling.
                velocityTracker.computeCurrentVelocity(1000);
                // Example: down at x=300, up at x=200 is a left slide. With scrollX 90 (>70) it
                // opens to 140. With scrollX 40 but velocity -800 (<-600) it also opens. Otherwise
                // it closes to 0.
                if (start>end){//left slide
                    if (getScrollX()>70||velocityTracker.getXVelocity()<-600){
                        smoothScrollTo(140, 0);
                    }else {
                        smoothScrollTo(0, 0);
                    }
                }
                if (start<end){//right slide
                    if (getScrollX()<70||velocityTracker.getXVelocity()>600){
                        smoothScrollTo(0, 0);
                    }else {
                        smoothScrollTo(140, 0);
                    }
                }
                // A release at exactly the down x counts as a click. Returning true below consumes
                // the up event so the base class does not handle it again.
                if (start==end){
                    performClick();
                }
                velocityTracker.clear();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
