/*
 * Draws progress as a round-capped stroke along the outline of a pill shape whose end semicircles
 * are as wide as the view is tall, so the view must be wider than it is tall. The path starts at
 * bottom center, runs left along the bottom, around the left arc, across the top, around the right
 * arc, and back along the bottom. Progress is turned into a whole percent and split into five
 * parts: 0–18 bottom left, 18–32 left arc, 32–68 top, 68–82 right arc, 82–100 bottom right. Each
 * straight part covers a share of (width - height) in proportion to its percent range.
 */
package com.fl.saas.adx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fl.saas.adx.util.DeviceUtil;

public class RoundProgressView extends View {

    public int strokeWidth;
    public int color;
    public float maxProgress;
    public float progress;

    public RoundProgressView(Context context) {
        this(context, null);
        // Defaults are only applied when the view is created from code
        strokeWidth = DeviceUtil.i(2.0F);
        color = Color.parseColor("#CD853F");
        maxProgress = 100;
        progress = 0;
    }

    public RoundProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new Paint, rectangles and Path are built on every draw from the current size and fields.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (progress == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Squares the size of the view height, inset by half the stroke so the stroke stays inside
        // the bounds.
        RectF leftRect = new RectF(strokeWidth / 2f, strokeWidth / 2f, height - strokeWidth / 2f, height - strokeWidth / 2f);
        RectF rightRect = new RectF(width - height + strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Progress in percent; the outline is drawn clockwise starting at the bottom center
        int offset = (int) (100 * progress / maxProgress);

        Path path = new Path();
        if (offset <= 18) {
            path.moveTo(width / 2f, height - strokeWidth / 2f);
            // At 18, the line has moved (width - height) / 2, which ends exactly where the left
            // arc begins.
            float startX = width / 2f - (width - height) * offset / 36f;
            path.lineTo(startX, height - strokeWidth / 2f);
        } else if (offset <= 32) {
            path.moveTo(width / 2f, height - strokeWidth / 2f);
            path.lineTo(height / 2f, height - strokeWidth / 2f);
            // Angles run clockwise from the bottom (90); for example, offset 25 sweeps 90 degrees,
            // which reaches the leftmost point.
            float sweepAngle = 180 * (offset - 18) / 14f;
            path.arcTo(leftRect, 90, sweepAngle);
        } else if (offset <= 68) {
            path.moveTo(width / 2f, height - strokeWidth / 2f);
            path.lineTo(height / 2f, height - strokeWidth / 2f);
            path.arcTo(leftRect, 90, 180);
            // Example with width 300 and height 100 at offset 50: 50 + 200 * 18 / 36 = 150, the
            // top center.
            float startX = height / 2f + (width - height) * (offset - 32) / 36f;
            path.lineTo(startX, strokeWidth / 2f);
        } else if (offset <= 82) {
            path.moveTo(width / 2f, height - strokeWidth / 2f);
            path.lineTo(height / 2f, height - strokeWidth / 2f);
            path.arcTo(leftRect, 90, 180);
            path.lineTo(width - height / 2f, strokeWidth / 2f);
            path.arcTo(rightRect, -90, 180 * (offset - 68) / 14f);
        } else {
            path.moveTo(width / 2f, height - strokeWidth / 2f);
            path.lineTo(height / 2f, height - strokeWidth / 2f);
            path.arcTo(leftRect, 90, 180);
            path.lineTo(width - height / 2f, strokeWidth / 2f);
            path.arcTo(rightRect, -90, 180);
            // At 100 this gives width / 2, so the stroke closes at the point where it began.
            float startX = width - height / 2f - (width - height) * (offset - 82) / 36f;
            path.lineTo(startX, height - strokeWidth / 2f);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Clamps the value to the range 0 to maxProgress, then redraws.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }

        if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        invalidate();
    }

}
