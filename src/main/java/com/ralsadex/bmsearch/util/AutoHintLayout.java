package com.ralsadex.bmsearch.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The search bar's hint, drawn over the empty input: a new hint either replaces the shown one at
 * once or, animated, rises into place while the shown one rises out and fades (IAutoHintDrawer).
 */
public class AutoHintLayout extends View {
    private static final long ANIMATION_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bound = new Rect();
    private final IAutoHintDrawer drawer = new DefaultAutoHintDrawer();
    private String hint = "";
    private String previousHint = "";
    private float factor = 1f;
    private ValueAnimator animator;

    public AutoHintLayout(Context context) {
        this(context, null);
    }

    public AutoHintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setHintSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setHint(String hint, boolean animate) {
        previousHint = this.hint;
        this.hint = hint == null ? "" : hint;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            factor = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> {
            factor = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public String getHint() {
        return hint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.getTextBounds("Hg", 0, 2, bound);
        bound.set(0, 0, getWidth(), getHeight());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2f;
        drawer.draw(bound, getPaddingLeft(), getPaddingLeft(), baseline, factor, previousHint, hint, canvas, paint);
    }
}
