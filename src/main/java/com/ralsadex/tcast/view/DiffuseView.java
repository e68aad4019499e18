package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The searching animation of the cast state: rings spread from the centre and fade as they grow,
 * a new ring every second, while started.
 */
public class DiffuseView extends View {
    private static final long FRAME_MS = 50;
    private static final long RING_MS = 3000;
    private static final int RINGS = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStartedAt;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mRunning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void start() {
        mRunning = true;
        mStartedAt = System.currentTimeMillis();
        removeCallbacks(mFrame);
        post(mFrame);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - mStartedAt;
        for (int i = 0; i < RINGS; i++) {
            float phase = ((elapsed + i * RING_MS / RINGS) % RING_MS) / (float) RING_MS;
            mPaint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, mPaint);
        }
    }
}
