/*
 * Draws a progress bar with its percentage as white anti-aliased text centred over it. setProgress
 * turns each new value into cached text, and onDraw paints that text after the bar itself.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class TextProgressBar extends ProgressBar {
    private Paint paint;

    private String progressText;

    public TextProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void setProgress(int progress) {
        // The text is rebuilt before the superclass stores the value, so any redraw it triggers
        // shows the new percentage.
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(progressText, 0, progressText.length(), rect);
        // Text bounds are relative to the drawing origin on the baseline, so subtracting their
        // centre from the view's centre centres the glyphs, e.g. width 200 and bounds centre 15
        // give x = 85.
        int x = this.getWidth() / 2 - rect.centerX();
        int y = this.getHeight() / 2 - rect.centerY();
        canvas.drawText(progressText, x, y, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    private void setText(int progress) {
        // Float division keeps fractions and the cast truncates, e.g. progress 30 with max 200
        // gives 15%, and 199 of 200 gives 99%.
        int i = (int) (progress * 1.0f / getMax() * 100.0f);
        this.progressText = String.valueOf(i) + "%";
    }

}
