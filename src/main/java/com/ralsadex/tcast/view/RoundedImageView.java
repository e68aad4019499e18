package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside rounded corners (app icons, snapshots).
 */
public class RoundedImageView extends AppCompatImageView {

    private final RoundClip mClip = new RoundClip();
    private final float mRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RoundClip.dp(this, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        mClip.clip(canvas, getWidth(), getHeight(), mRadius);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
