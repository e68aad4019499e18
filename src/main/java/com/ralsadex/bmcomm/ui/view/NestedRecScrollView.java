/*
 * Handles a scroll view placed inside another of the same type. Each instance can take a nested
 * child's scroll before the child does. During a nested pre-scroll, the instance first asks the
 * nearest ancestor NestedRecScrollView, through canScroll, whether that ancestor wants the motion;
 * that ancestor asks its own ancestor the same way. If no ancestor wants it, this view consumes
 * the whole dy when the child's top or bottom edge, but not both, is inside its visible area. The
 * ancestor lookup and the per-target child lookups are cached for the life of the view.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class NestedRecScrollView extends NestedScrollView {

    private ArrayMap<View, View> viewChildMap = new ArrayMap<>();

    private boolean hasNestedParent = true;

    private NestedRecScrollView parentNested;

    public NestedRecScrollView(@NonNull Context context) {
        super(context);
    }

    public NestedRecScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                  int type) {
        // Example: dy > 0 with the child's top visible and its bottom below this view. This view
        // scrolls by the full dy and reports it consumed, then passes 0 on to super, so the
        // default pre-scroll handling has nothing left to use.
        if (isParentCannotScroll(dy)) {
            if (dy > 0 && isTopInNested(target) && !isBottomInNested(target)) {
                // 向上滑动
                consumed[1] = dy;
                scrollBy(0, dy);
                dy = 0;
            } else if (dy < 0 && isBottomInNested(target) && !isTopInNested(target)) {
                // 向下滑动
                consumed[1] = dy;
                scrollBy(0, dy);
                dy = 0;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    /**
     * The same test as onNestedPreScroll, run for an inner instance. It returns true when this
     * view, or an ancestor further up, would take the scroll for that child.
     */
    public boolean canScroll(View child, int dy) {
        if (isParentCannotScroll(dy)) {
            if (dy > 0 && isTopInNested(child) && !isBottomInNested(child)) {
                // 向上滑动
                return true;
            } else if (dy < 0 && isBottomInNested(child) && !isTopInNested(child)) {
                // 向下滑动
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when there is no ancestor NestedRecScrollView, or when that ancestor declines.
     * The ancestor search runs once: a miss is remembered in hasNestedParent and a hit in
     * parentNested.
     */
    private boolean isParentCannotScroll(int dy) {
        if (!hasNestedParent)
            return true;

        // 父容器
        if (parentNested == null) {
            ViewParent parent = getParent();
            while (!(parent instanceof NestedRecScrollView)) {
                if (parent == null) {
                    hasNestedParent = false;
                    return true;
                }
                parent = parent.getParent();
            }
            parentNested = (NestedRecScrollView) parent;
        }
        // 判断父容器是否可以滑动
        return !parentNested.canScroll(this, dy);
    }

    // 查找子VIEW
    private View getChildView(View childToGet) {
        // Maps a scroll target to its ancestor directly under the content view, getChildAt(0). The
        // target must lie inside that content view, because the upward walk only stops when it
        // reaches it. The result is cached per target.
        View view = viewChildMap.get(childToGet);
        if (view != null)
            return view;
        View content = getChildAt(0);
        ViewParent parent = childToGet.getParent();
        View lastParent = childToGet;
        while (parent != content) {
            lastParent = (View) parent;
            parent = parent.getParent();
        }
        viewChildMap.put(childToGet, lastParent);
        return lastParent;
    }

    // 子视图顶部是否在本容器可见范围内
    private boolean isTopInNested(View target) {
        View childView = getChildView(target);
        int childTop[] = new int[2];
        childView.getLocationInWindow(childTop);
        int parentTop[] = new int[2];
        getLocationInWindow(parentTop);
        // Both edges are strict in window coordinates. Example: this view at y=100 with height
        // 800, and a child top at 300, gives true because 100 < 300 < 900.
        return childTop[1] < parentTop[1] + getHeight() && childTop[1] > parentTop[1];
    }

    // 子视图底部是否在本容器可见范围内
    private boolean isBottomInNested(View target) {
        View childView = getChildView(target);
        int childTop[] = new int[2];
        childView.getLocationInWindow(childTop);
        int parentTop[] = new int[2];
        getLocationInWindow(parentTop);
        int bottom = childTop[1] + childView.getHeight();
        // Example: the same view at y=100 with height 800, and a child top at 300 with height
        // 1200, gives a bottom of 1500. That is not below 900, so the result is false.
        return bottom < parentTop[1] + getHeight() && bottom > parentTop[1];
    }

}
