package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.view.View;
import android.widget.OverScroller;

/**
 * One side's swipe menu of a row: its direction (1 left, -1 right), the menu view, and the
 * scroll offsets at which the menu counts as open.
 */
abstract class Horizontal {

    private final int direction;
    private final View menuView;
    protected final Checker mChecker = new Checker();

    Horizontal(int direction, View menuView) {
        this.direction = direction;
        this.menuView = menuView;
    }

    public int getDirection() {
        return direction;
    }

    public View getMenuView() {
        return menuView;
    }

    /** The menu has items to show. */
    public boolean canSwipe() {
        return menuView instanceof SwipeMenuView && ((SwipeMenuView) menuView).getChildCount() > 0;
    }

    public abstract boolean isMenuOpen(int x);

    public abstract boolean isMenuOpenNotEqual(int x);

    public abstract void autoOpenMenu(OverScroller scroller, int dx, int duration);

    public abstract void autoCloseMenu(OverScroller scroller, int dx, int duration);

    /** Clamps a scroll offset into this menu's range. */
    public abstract Checker checkXY(int x, int y);

    public abstract boolean isClickOnContentView(int touchedViewPosition, float x);

    static final class Checker {
        public int x;
        public int y;
        public boolean shouldResetSwipe;
    }
}
