/*
 * Wraps NestedScrollView so outside code can watch scroll offsets and raw touch events without
 * subclassing. Each listener slot holds one listener: setting a new one replaces the old one, and
 * null turns that callback off.
 */
package com.ralsadex.tcast.portal.points.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;
    private TouchViewListener mTouchViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setTouchViewListener(TouchViewListener touchViewListener) {
        this.mTouchViewListener = touchViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener runs after the superclass has updated the view, so it sees the new offsets
        // (x, y) and the previous ones (oldx, oldy).
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener only observes the event. The result still comes from the superclass, so the
        // listener cannot consume or block scrolling.
        if (mTouchViewListener != null) {
            mTouchViewListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }

    public interface TouchViewListener {

        void onTouch(MotionEvent event);
    }

}
