/*
 * Adds to the TCast tab indicator a way to set the badge number shown on one tab.
 */
package com.ralsadex.tcast.view.indicators.tcastindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.tcast.view.indicators.tcasttabview.BadgeTabView;

/**
 * TabIndicator
 */

public class BadgeTabIndicator extends TCastTabIndicator {

    public BadgeTabIndicator(Context context) {
        super(context);
    }

    public BadgeTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The index counts every direct child, not only tabs. Children that are not BadgeTabView are
     * ignored, and so are indexes for which getChildAt returns null.
     */
    public void showBadgeNumber(int index, int number) {
        if (index < getChildCount()) {
            View child = getChildAt(index);
            if (child instanceof BadgeTabView) {
                ((BadgeTabView) child).showBadgeNumber(number);
            }
        }
    }
}
