package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout whose children are drawn inside rounded corners.
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundClip mClip = new RoundClip();
    private final float mRadius;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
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
