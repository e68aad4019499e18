package com.ralsadex.tcast.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The rounded-corner clip the round widgets share: a path of the view's bounds with the given
 * corner radius (a radius of half the shorter side gives a circle).
 */
final class RoundClip {

    /** The corner mask of all four corners: 1 top left, 2 top right, 4 bottom right, 8 bottom left. */
    static final int ALL_CORNERS = 15;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float[] mRadii = new float[8];

    void clip(Canvas canvas, int width, int height, float radius) {
        clip(canvas, width, height, radius, ALL_CORNERS);
    }

    /** Clips to the bounds with only the corners of the mask rounded. */
    void clip(Canvas canvas, int width, int height, float radius, int corners) {
        mPath.reset();
        mRect.set(0, 0, width, height);
        for (int i = 0; i < 4; i++) {
            float r = (corners & (1 << i)) != 0 ? radius : 0;
            mRadii[2 * i] = r;
            mRadii[2 * i + 1] = r;
        }
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.clipPath(mPath);
    }

    static float dp(android.view.View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
