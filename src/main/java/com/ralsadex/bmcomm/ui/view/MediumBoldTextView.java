/*
 * Draws text in a thicker, medium-bold look by filling and also stroking each glyph outline.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels. Larger values thicken the glyphs further.
     */
    private float strokeWidth = 0.9f;

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stroke width and style are set on the paint right before every super.onDraw, so each frame
     * is drawn with them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
