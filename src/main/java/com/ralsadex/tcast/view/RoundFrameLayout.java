package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout whose content is clipped to rounded corners.
 */
public class RoundFrameLayout extends FrameLayout {

    private final RoundClip mClip = new RoundClip();
    private final float mRadius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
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
