/*
 * A RecyclerView that keeps an enclosing ViewPager from taking over its touch gestures. On each
 * dispatched event it walks up the parent chain to the nearest ViewPager, asks it not to
 * intercept, then handles the event normally.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class VPRecyclerView extends RecyclerView {

    @SuppressWarnings("unused")
    public VPRecyclerView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public VPRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public VPRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = this;
        // The walk stops at the first ViewPager found or at the root. With no pager, parent ends
        // as the root and the check below fails.
        while (parent.getParent() != null) {
            parent = parent.getParent();
            if(parent instanceof ViewPager){
                break;
            }
        }

        if (parent instanceof ViewPager) {
            // This is asked again on every event because ViewGroup clears the disallow flag when a
            // new gesture starts. The request also passes on to the pager's own parents.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
