/*
 * Scales each page to 1 minus its distance from position 0, so ±0.25 gives 0.75. It pivots at
 * mid-height on the left edge for negative positions and on the right edge otherwise.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner.transformer;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX((!(position < 0) ? view.getWidth() : 0));
        view.setPivotY((view.getHeight() / 2.0F));
        float scale = position < 0 ? position + 1f : 1f - position;
        view.setScaleX((scale));
        view.setScaleY((scale));
    }
}
