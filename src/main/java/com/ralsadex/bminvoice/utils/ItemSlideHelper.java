package com.ralsadex.bminvoice.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides a list row to the left to uncover the actions behind it (the address list's delete): a
 * horizontal drag moves the row up to its range, and on release it snaps open past half the range,
 * else closed. A new touch on another row closes the open one.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    /** What the list tells the helper about its rows. */
    public interface Callback {
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }

    private final Callback callback;
    private final int touchSlop;
    private View target;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public ItemSlideHelper(Context context, Callback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View touched = callback.findTargetView(e.getX(), e.getY());
                if (target != null && target != touched) {
                    target.scrollTo(0, 0);
                }
                target = touched;
                downX = lastX = e.getX();
                downY = e.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                if (target != null && dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = e.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (target == null) {
            return;
        }
        int range = callback.getHorizontalRange(callback.getChildViewHolder(target));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int next = (int) (target.getScrollX() + (lastX - e.getX()));
                target.scrollTo(Math.max(0, Math.min(range, next)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    target.scrollTo(target.getScrollX() > range / 2 ? range : 0, 0);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
