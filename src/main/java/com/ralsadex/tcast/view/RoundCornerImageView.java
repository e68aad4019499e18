package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final RoundClip mClip = new RoundClip();
    private final float mRadius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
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
