/*
 * Adds stricter rules to a RecyclerView for deciding when it takes a touch gesture away from its
 * children, by keeping its own record of the active pointer and where it started. Before dragging
 * begins, a move event is passed to the superclass for interception only when the travel along a
 * scrollable axis exceeds the touch slop. For a manager that scrolls on only one axis, that axis
 * must also be the dominant one. Down, pointer and other events always reach the superclass, so
 * its own tracking state stays in step. The slop follows setScrollingTouchSlop.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OuterRecyclerView extends RecyclerView {

    private int mInitialTouchX;

    private int mInitialTouchY;
    /**
     * Holds the id of the pointer whose motion decides interception; it is -1 until the first down
     * event.
     */
    private int mScrollPointerId = INVALID_POINTER;

    private int mTouchSlop;


    private static final int INVALID_POINTER = -1;


    public OuterRecyclerView(Context context) {
        this(context, null);
    }

    public OuterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Starts with the default scaled slop, the same value TOUCH_SLOP_DEFAULT selects below.
        mTouchSlop = vc.getScaledTouchSlop();


    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop at its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);

                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel: 10.6 becomes 11 and 10.4 becomes 10.
                mInitialTouchX = (int) (e.getX() + 0.5f);

                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);

                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);

                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);

                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_UP:
                if (MotionEventCompat.getPointerId(e, actionIndex) == mScrollPointerId) {
                    // When the tracked pointer lifts, tracking moves to index 1 if it was index 0,
                    // otherwise to index 0. The start point resets to that pointer, so the next
                    // move is measured from there.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = MotionEventCompat.getPointerId(e, newIndex);
                    mInitialTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    mInitialTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);

                // The tracked pointer is not in this event, so interception is refused without
                // asking the superclass.
                if (index < 0) {

                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once the superclass already reports dragging, its answer is used unchanged.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVerticlly =getLayoutManager().canScrollVertically();

                    boolean startScroll = false;
                    // With slop 8 on a vertical-only list, a move of dx 20 and dy 5 fails this
                    // test because horizontal scrolling is off, and it fails the next test because
                    // 5 is within the slop, so the child keeps the swipe. A move of dx 3 and dy 12
                    // passes the next test. When both axes scroll, only the slop matters.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop&&(Math.abs(dx)>=Math.abs(dy)||canScrollVerticlly)) {
                        startScroll = true;
                    }
                    if(canScrollVerticlly&&Math.abs(dy)>mTouchSlop&&(Math.abs(dy)>=Math.abs(dx)||canScrollHorizontally)){
                        startScroll = true;
                    }
                    // Even when a threshold passes, the superclass must still agree. When none
                    // passes, the superclass does not see this move at all.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }


}
