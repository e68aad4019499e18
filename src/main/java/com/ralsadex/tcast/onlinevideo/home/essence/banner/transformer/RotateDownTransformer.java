/*
 * Tilts each page about its bottom-center point. The two constants multiply to 18.75 degrees per
 * unit of position, so position 1 rotates 18.75 degrees and position -1 rotates -18.75.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX((width * 0.5f));
        view.setPivotY((height));
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
