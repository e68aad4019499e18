package com.ralsadex.tcast.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scales pages by their distance from the center, so the current page is full size and the pages
 * beside it shrink as they move away.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final String TAG = "ScalePageTransformer.class";

    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1;
        }

        // Position is clamped to [-1, 1], so the scale falls linearly from 1.0 at the center to
        // 0.8 one page away; for example, 0.5 gives 0.8 + 0.2 * 0.5 = 0.9.
        float scaleFactor = MIN_SCALE
                + (1 - MIN_SCALE) * (1 - Math.abs(position));

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }
}
