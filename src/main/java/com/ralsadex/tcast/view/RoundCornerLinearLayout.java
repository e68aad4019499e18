package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A linear layout whose content is clipped to rounded corners.
 */
public class RoundCornerLinearLayout extends LinearLayout {

    private final RoundClip mClip = new RoundClip();
    private final float mRadius;

    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RoundClip.dp(this, 8);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        mClip.clip(canvas, getWidth(), getHeight(), mRadius);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
