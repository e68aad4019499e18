/*
 * Adds a bold font for the selected title and a normal font for the others to the scaling pager
 * title.
 */
package com.ralsadex.tcast.view.indicators.tcastindicator;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Scaling pager title that shows the selected title in bold.
 */
public class TCastScaleTransitionPagerTitleView extends ScaleTransitionPagerTitleView {

    public TCastScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Uses the default typeface in the bold style, replacing any other font family set on this
        // view.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
