/*
 * A ViewPager that reports taps to a listener while keeping normal swiping. It intercepts every
 * down event so its own onTouchEvent sees each gesture, and it records where the finger went down.
 * On up it calls the listener only when the position is unchanged, and every event still reaches
 * the ViewPager's own handling.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {
    /**
     * Holds the latest down position, overwritten on each ACTION_DOWN and compared on ACTION_UP.
     */
    private PointF downPoint = new PointF();
    private OnSingleTouchListener singleTouchListener;

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercepting ACTION_DOWN sends the whole gesture to onTouchEvent, even over
     * clickable pages, so taps are detected here.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            default:
                return handled;
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downPoint.x = ev.getX();
                this.downPoint.y = ev.getY();
                // Stops ancestors from intercepting the rest of this gesture, so a parent scroll
                // container cannot take the drag away from the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // An up counts as a single touch only if it lands at exactly the down position; any
            // movement cancels it.
            case MotionEvent.ACTION_UP:
                // The comparison is exact on floats: a down at (120.5, 40) followed by an up at
                // (120.5, 41) is not a tap.
                if (this.downPoint.x == ev.getX() && this.downPoint.y == ev.getY()) {
                    notifySingleTouch();
                    break;
                }
        }
        // Runs after tap detection, so paging and swiping behave as usual even when a tap was
        // reported.
        return super.onTouchEvent(ev);
    }

    public void computeScroll() {
        super.computeScroll();
    }

    public void notifySingleTouch() {
        if (this.singleTouchListener != null) {
            this.singleTouchListener.onSingleTouch();
        }
    }

    /**
     * Passing null removes the listener; notifySingleTouch then does nothing.
     */
    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }
}
