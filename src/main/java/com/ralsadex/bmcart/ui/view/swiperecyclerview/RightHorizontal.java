package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.view.View;
import android.widget.OverScroller;

/**
 * The right menu: it lies at positive scroll offsets, from 0 up to the menu width.
 */
class RightHorizontal extends Horizontal {
    public RightHorizontal(View menuView) {
        super(SwipeMenuBridge.RIGHT_DIRECTION, menuView);
    }

    @Override
    public boolean isMenuOpen(int x) {
        int end = getMenuView().getWidth();
        return x >= end && end != 0;
    }

    @Override
    public boolean isMenuOpenNotEqual(int x) {
        return x > getMenuView().getWidth();
    }

    @Override
    public void autoOpenMenu(OverScroller scroller, int dx, int duration) {
        scroller.startScroll(Math.abs(dx), 0, getMenuView().getWidth() - Math.abs(dx), 0, duration);
    }

    @Override
    public void autoCloseMenu(OverScroller scroller, int dx, int duration) {
        scroller.startScroll(Math.abs(dx), 0, -Math.abs(dx), 0, duration);
    }

    @Override
    public Checker checkXY(int x, int y) {
        mChecker.x = x;
        mChecker.y = y;
        mChecker.shouldResetSwipe = mChecker.x == 0;
        if (mChecker.x < 0) {
            mChecker.x = 0;
        }
        if (mChecker.x > getMenuView().getWidth()) {
            mChecker.x = getMenuView().getWidth();
        }
        return mChecker;
    }

    @Override
    public boolean isClickOnContentView(int contentViewWidth, float x) {
        return x < contentViewWidth - getMenuView().getWidth();
    }
}
