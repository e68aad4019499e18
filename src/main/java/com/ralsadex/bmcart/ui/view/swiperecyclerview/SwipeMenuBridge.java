package com.ralsadex.bmcart.ui.view.swiperecyclerview;

/**
 * What a menu tap hands on: the side (LEFT_DIRECTION or RIGHT_DIRECTION), the item's index in
 * its menu, and a way to close the row's menu.
 */
public class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final int mDirection;
    private final int mPosition;
    private final Runnable mCloser;

    SwipeMenuBridge(int direction, int position, Runnable closer) {
        mDirection = direction;
        mPosition = position;
        mCloser = closer;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getPosition() {
        return mPosition;
    }

    public void closeMenu() {
        mCloser.run();
    }
}
