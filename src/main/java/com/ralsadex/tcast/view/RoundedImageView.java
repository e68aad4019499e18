package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside rounded corners (app icons, snapshots).
 */
public class RoundedImageView extends AppCompatImageView {

    private final RoundClip mClip = new RoundClip();
    private float mRadius;
    private int mCorners = RoundClip.ALL_CORNERS;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RoundClip.dp(this, 8);
    }

    /**
     * Shows the bitmap with corners of the given radius in pixels; corners is a mask of the
     * rounded corners (1 top left, 2 top right, 4 bottom right, 8 bottom left; 15 all four).
     */
    public void setImage(Bitmap bitmap, int radius, int corners) {
        mRadius = radius;
        mCorners = corners;
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        mClip.clip(canvas, getWidth(), getHeight(), mRadius, mCorners);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
