package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside a circle (avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final RoundClip mClip = new RoundClip();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        mClip.clip(canvas, getWidth(), getHeight(), Math.min(getWidth(), getHeight()) / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
