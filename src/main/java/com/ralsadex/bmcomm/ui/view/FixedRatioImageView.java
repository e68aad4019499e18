/*
 * Image view that can derive its height from its width and clip its picture to a shape with
 * individually rounded corners. setAspectRatio switches onMeasure to width times ratio, and
 * setCorners switches onDraw to clip against a path built from four radii. Both are optional: with
 * a ratio of 0 and no corners, the view measures and draws like a plain image view.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixedRatioImageView extends AppCompatImageView {
    private static final String TAG = "FixedRatioImageView";
    private float aspectRatio = 0;
    /**
     * Radii in pixels, in the order top-left, top-right, bottom-right, bottom-left; at least four
     * entries are read.
     */
    private int[] corners;
    private Path path;

    public FixedRatioImageView(Context context) {
        super(context);
    }

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCorners(int[] corners) {
        this.corners = corners;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored: a width of 360 with a ratio of 0.5 measures as 360 by
            // 180.
            int height = (int) (width * aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A RuntimeException thrown while drawing is printed and swallowed, so this view stops
        // drawing for that frame instead of crashing the app.
        try {
            super.draw(canvas);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (corners == null) {
            super.onDraw(canvas);
            return;
        }
        // The path is kept between frames and reset each time, which avoids a new allocation on
        // every draw.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        int width = getWidth();
        int height = getHeight();
        // Each corner is a quadratic curve whose control point is the view's corner; corners
        // {10,10,0,0} round only the two top corners, by 10 px.
        path.moveTo(corners[0], 0);
        path.lineTo(width - corners[1], 0);
        path.quadTo(width, 0, width, corners[1]);
        path.lineTo(width, height - corners[2]);
        path.quadTo(width, height, width - corners[2], height);
        path.lineTo(corners[3], height);
        path.quadTo(0, height, 0, height - corners[3]);
        path.lineTo(0, corners[0]);
        path.quadTo(0, 0, corners[0], 0);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
