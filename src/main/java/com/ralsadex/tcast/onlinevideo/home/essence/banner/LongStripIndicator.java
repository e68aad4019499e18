/*
 * A custom view that draws a row of pointCount + 1 filled circles and a bar joining the selected
 * circle to the next one. onMeasure fixes the size from the count, radius and spacing alone.
 * onDraw uses the same three values plus selectedIndex to place the shapes, and every shape uses
 * one shared Paint.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LongStripIndicator extends View {
    /**
     * With the default of 5, six circles are drawn, because onDraw loops pointCount + 1 times.
     */
    private int pointCount = 5;
    private int pointRadius = 40;
    private int pointSpacing = 88;
    private Paint paint = new Paint();
    /**
     * One-based, from 1 to pointCount, so the bar always ends on a drawn circle; selecting
     * pointCount joins the last two circles.
     */
    private int selectedIndex = 1;
    private int pointColor = Color.RED;

    public LongStripIndicator(Context context) {
        super(context);
        paint.setColor(pointColor);
        paint.setAntiAlias(true);
    }

    public LongStripIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(pointColor);
        paint.setAntiAlias(true);
    }

    public LongStripIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(pointColor);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults, width is (5+1)*40*2 + 5*88 = 920 and height is 80. The parent's
        // measure specs are ignored.
        int width = (pointCount + 1) * pointRadius * 2 + pointCount * pointSpacing;
        int height = pointRadius * 2;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setSelected(int index) {
        // Out-of-range indices are ignored. postInvalidate lets this be called from a non-UI
        // thread.
        if (index < 1 || index > pointCount) return;
        selectedIndex = index;
        postInvalidate();
    }

    public void setPointColor(int color) {
        this.pointColor = color;
        if (paint != null) {
            paint.setColor(color);
        }
    }

    public void setPointCount(int count) {
        // Negative values throw, while zero is accepted.
        if (count < 0) throw new RuntimeException("Point count must be greater than zero");
        pointCount = count;
    }

    public void setPointSpacing(int spacing) {
        if (spacing < 0) throw new RuntimeException("Spacing must be greater than zero");
        this.pointSpacing = spacing;
    }

    public void setPointRadius(int radius) {
        if (radius < 0) throw new RuntimeException("Point radius must be greater than zero");
        this.pointRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first centre is at (r, r) and each next one moves right by 2r + spacing: with the
        // defaults, x = 40, 168, 296 and so on.
        int cx = pointRadius;
        int cy = pointRadius;
        for (int i = 0; i < pointCount + 1; i++) {
            canvas.drawCircle(cx, cy, pointRadius, paint);
            cx = cx + pointRadius * 2 + pointSpacing;
        }

        // Strip joining the selected point with the next one
        int l = (selectedIndex - 1) * (pointRadius * 2 + pointSpacing) + pointRadius;
        // l is the centre x of circle selectedIndex - 1 (zero-based), and the rectangle reaches
        // the centre of the next circle at full height. With the defaults and selection 1, it
        // spans x 40 to 208 and y 0 to 80.
        canvas.drawRect(l, 0, l + pointRadius * 2 + pointSpacing, pointRadius * 2, paint);
    }
}
