/*
 * Draws one dashed white line through the middle of the view, vertical or horizontal as set by a
 * layout attribute, with the stroke width also read from attributes.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.libaarwrapper.R;

/**
 * 虚线，可以改方向
 */
public class DashLineView extends View {

    private boolean isVertical = false;
    private int mStrokeWidth = 1;
    private Paint mPaint;
    private Path mPath;

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashLineView, defStyleAttr, 0);
        isVertical = array.getBoolean(R.styleable.DashLineView_dlv_vertical, false);
        // Reads the attribute as a pixel offset, defaulting to 1 pixel when it is absent.
        mStrokeWidth = array.getDimensionPixelOffset(R.styleable.DashLineView_dlv_strokeWidth, 1);
        array.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_white));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        if (isVertical) {
            // Dash pattern in pixels: vertical lines use 12 on and 6 off, horizontal ones 3 on and
            // 3 off.
            mPaint.setPathEffect(new DashPathEffect(new float[]{12, 6}, 0));
        } else {
            mPaint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));
        }
        mPath = new Path();
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isVertical) {
            // Uses integer half-width, so a 9-pixel-wide view draws at x = 4. The path is reset
            // each frame and reused rather than reallocated.
            int w = getWidth() / 2;
            mPath.reset();
            mPath.moveTo(w, 0);
            mPath.lineTo(w, getHeight());
            canvas.drawPath(mPath, mPaint);
        } else {
            int h = getHeight() / 2;
            mPath.reset();
            mPath.moveTo(0, h);
            mPath.lineTo(getWidth(), h);
            canvas.drawPath(mPath, mPaint);
        }
    }

}
