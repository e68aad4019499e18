/*
 * A horizontal scroll view that reports touch-driven scroll phases to one optional listener while
 * leaving scrolling itself to the base class. A finger going down reports TOUCH_SCROLL, and
 * lifting or cancelling reports IDLE.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView extend
 */
public class TCLHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }
   
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }
   
   
    public TCLHorizontalScrollView(Context context) {
        super(context);
    }

    public TCLHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCLHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ScrollViewListener mScrollViewListener = null;
    private ScrollType scrollType = ScrollType.IDLE;

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }
   
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The TOUCH_SCROLL state is stored only when a listener exists, so without a
                // listener scrollType stays IDLE.
                if(mScrollViewListener != null){
                    scrollType = ScrollType.TOUCH_SCROLL;
                    mScrollViewListener.onScrollChanged(scrollType);
                }
                break;
           
            // ACTION_UP falls through on purpose, so lift and cancel share the same reset to IDLE
            // and the same notification.
            case MotionEvent.ACTION_UP:
                
            case MotionEvent.ACTION_CANCEL:
                scrollType = ScrollType.IDLE;
                if(mScrollViewListener != null){
                    mScrollViewListener.onScrollChanged(scrollType);
                }
                break;
               
        }
        // Every event still goes to the base class, so the listener only observes the gesture and
        // can never consume or block it.
        return super.dispatchTouchEvent(ev);
    }

}
