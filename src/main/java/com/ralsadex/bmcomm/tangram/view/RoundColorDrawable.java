/*
 * Fills a path in one solid color, with its own radius at each corner. The path is rebuilt from
 * (0,0) on every setBounds, so only the bounds' size counts, and draw shifts it by the offset set
 * through setOffset.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundColorDrawable extends Drawable {
    private Paint paint;
    private int lbRaduis;
    private int ltRaduis;
    private int rbRaduis;
    private int rtRaduis;
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;
    private Path path;

    /**
     * Radii arrive top-left, top-right, bottom-right, bottom-left, matching the corner order
     * CardBgView reads.
     */
    public RoundColorDrawable(@ColorInt int color, int lTradius, int tRRadius, int rBRaduis, int lBRaduis) {
        lbRaduis = lBRaduis;
        ltRaduis = lTradius;
        rbRaduis = rBRaduis;
        rtRaduis = tRRadius;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Saving and restoring confines the offset translation to this path, so the canvas returns
        // unchanged.
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        width = right - left;
        height = bottom - top;
        path.reset();

        path.moveTo(ltRaduis, 0);
        path.lineTo(width - rtRaduis, 0);
        // Each arcTo sweeps a 90 degree quarter circle in a box twice the radius; e.g. width 100
        // and radius 10 use (80,0,100,20) from 270 degrees, ending at (100,10). A radius of 0
        // collapses the arc to a point, giving a square corner.
        path.arcTo(width - rtRaduis * 2, 0, width, rtRaduis * 2, 270, 90, false);

        path.lineTo(width, height - rbRaduis);
        path.arcTo(width - rbRaduis * 2, height - rbRaduis * 2,
                width, height, 0, 90, false);

        path.lineTo(lbRaduis, height);
        path.arcTo(0, height - lbRaduis * 2,
                lbRaduis * 2, height, 90, 90, false);

        path.lineTo(0, ltRaduis);
        path.arcTo(0, 0, ltRaduis * 2, ltRaduis * 2, 180, 90, false);
        path.close();
    }
}
