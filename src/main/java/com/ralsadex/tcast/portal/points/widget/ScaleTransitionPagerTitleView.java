/*
 * Adds scaling to a pager tab title, on top of the colour change it inherits. The selected tab is
 * drawn at full size and the others shrink toward mMinScale as the pager moves away from them.
 */
package com.ralsadex.tcast.portal.points.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * 选中时字体变大
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale runs linearly from mMinScale to 1 as enterPercent goes from 0 to 1. With the
        // default 0.75 and enterPercent 0.5, it gives 0.75 + 0.25 * 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    /**
     * 未选中时字体变小
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter, running from 1 down to mMinScale. With leavePercent 0.5, it gives
        // -0.25 * 0.5 + 1 = 0.875, so a tab halfway through a swipe is the same size in both
        // directions.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }
}
