/*
 * Geometry for a swipe menu on the left of an item, where the content's scroll x runs from 0
 * (closed) down to minus the menu width (open). Passing direction 1 to Horizontal makes the
 * width-based checks yield negative offsets. The methods test open state, start OverScroller
 * animations to open or close, and clamp positions into that range.
 */
package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.view.View;
import android.widget.OverScroller;

class LeftHorizontal extends Horizontal {
    public LeftHorizontal(View contentView) {
        super(1, contentView);
    }

    @Override
    public boolean isMenuOpen(int x) {
        // With width 200, end is -200 and x of -200 or less counts as open; a zero-width menu is
        // never open.
        int end = -getMenuView().getWidth() * getDirection();
        return x <= end && end != 0;
    }

    @Override
    public boolean isMenuOpenNotEqual(int x) {
        return x < -getMenuView().getWidth() * getDirection();
    }

    @Override
    public void autoOpenMenu(OverScroller scroller, int dx, int duration) {
        // Starts at -|dx| and moves by |dx| - width to end at -width: dx 80 and width 200 runs
        // from -80 to -200.
        scroller.startScroll(-Math.abs(dx), 0, Math.abs(dx) - getMenuView().getWidth(), 0, duration);
    }

    @Override
    public void autoCloseMenu(OverScroller scroller, int dx, int duration) {
        // Moves by |dx| so the scroll ends at 0, closed.
        scroller.startScroll(-Math.abs(dx), 0, Math.abs(dx), 0, duration);
    }

    @Override
    public Checker checkXY(int x, int y) {
        // 左侧菜单：[-mMenuViewWidth, 0]
        mChecker.x = x;
        mChecker.y = y;
        mChecker.shouldResetSwipe = false;
        // shouldResetSwipe is true only when x is exactly 0 before clamping.
        if (mChecker.x == 0) {
            mChecker.shouldResetSwipe = true;
        }
        if (mChecker.x >= 0) {
            mChecker.x = 0;
        }
        // With width 200, x of -250 becomes -200, and x of 30 became 0 above.
        if (mChecker.x <= -getMenuView().getWidth()) {
            mChecker.x = -getMenuView().getWidth();
        }
        return mChecker;
    }

    @Override
    public boolean isClickOnContentView(int touchedViewPosition, float x) {
        // A touch to the right of the menu width counts as on the content.
        return x > getMenuView().getWidth();
    }
}
