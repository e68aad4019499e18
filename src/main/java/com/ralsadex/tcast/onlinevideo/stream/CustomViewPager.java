/*
 * Lets one registered LinearLayout keep its touches on chosen pages. When the current page is in
 * the registered position list and a touch lands inside the region's bounds, the pager declines to
 * intercept, so the child handles the gesture instead of a page swipe.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPager extends ViewPager {

    private LinearLayout touchRegion;
    private List<Integer> touchItemList = new ArrayList<>();

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouchRegion(LinearLayout touchRegion, int pos) {
        // Only one region is held, so a later call replaces it for every registered position;
        // positions may repeat in the list.
        this.touchRegion = touchRegion;
        touchItemList.add(pos);
    }

    public void removeTouchRegion(int pos) {
        int idx = hasTouchItem(pos);
        if (idx > -1) {
            touchItemList.remove(idx);
        }
        // The region is dropped only once no positions remain.
        if (touchItemList.size() <= 0) {
            touchRegion = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRegionCanTouch(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isRegionCanTouch(MotionEvent ev) {
        if (touchRegion != null && hasTouchItem(getCurrentItem()) >= 0) {
            // Edges count as inside: with getX() at 0 and a width of 300, a touch at x 300 still
            // matches.
            if ((ev.getX() >= touchRegion.getX()) && (ev.getX() <= (touchRegion.getX() + touchRegion.getWidth()))
                    && (ev.getY() >= touchRegion.getY()) && (ev.getY() <= (touchRegion.getY() + touchRegion.getHeight()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first match, or -1 when the position is not registered.
     */
    private int hasTouchItem(int pos) {
        for (int i = 0; i < touchItemList.size(); i++) {
            if (touchItemList.get(i).intValue() == pos) {
                return i;
            }
        }
        return -1;
    }

}
