/*
 * Cube-style page transform that turns each page -90 degrees per unit of position about the Y
 * axis, so 0.5 gives -45. It pivots at the top-left corner for positive positions and at the
 * top-right otherwise.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX((position > 0 ? 0 : view.getWidth()));
        view.setPivotY(0);
        view.setRotationY((-90f * position));
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
