/*
 * An ImageSpan that centers its drawable vertically on a line of text. getSize sets the line's
 * font metrics from the drawable height and the font height, and draw places the drawable midway
 * between the line's top and bottom.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// 继承ImageSpan
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }
        Rect r = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = r.bottom - r.top;
            // Example: a 40 px drawable and a 20 px font give ascent -25 and descent 15, so the
            // span is exactly 40 px tall and its middle sits 5 px above the baseline.
            int centerY = drHeight / 2 - fontHeight / 4;
            int top = -(drHeight / 2 + fontHeight / 4);
            int bottom = centerY;
            fm.ascent = top;
            fm.descent = bottom;
            fm.top = top;
            fm.bottom = bottom;
        }
        // The width is the right edge of the drawable's bounds.
        return r.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        if (d != null) {
            // Example: top 0, bottom 50 and a bounds bottom of 40 give an offset of 5, leaving 5
            // px above and 5 px below.
            canvas.translate(x, (bottom - top - d.getBounds().bottom) / 2
                    + top);
            d.draw(canvas);
            canvas.restore();
        }
    }

}
