package com.ralsadex.tcast.view.customscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The detail page's scroll view: its scroll position is observed through NestedScrollView's
 * OnScrollChangeListener, and each touch is shown first to a {@link TouchViewListener}, which
 * may consume it.
 */
public class ObservableScrollView extends NestedScrollView {

    public interface TouchViewListener {
        boolean onTouch(MotionEvent event);
    }

    private TouchViewListener mTouchViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchViewListener(TouchViewListener touchViewListener) {
        mTouchViewListener = touchViewListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchViewListener != null && mTouchViewListener.onTouch(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
