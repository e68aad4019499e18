package com.ralsadex.tcast.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The rounded-corner clip the round widgets share: a path of the view's bounds with the given
 * corner radius (a radius of half the shorter side gives a circle).
 */
final class RoundClip {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    void clip(Canvas canvas, int width, int height, float radius) {
        mPath.reset();
        mRect.set(0, 0, width, height);
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
    }

    static float dp(android.view.View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
