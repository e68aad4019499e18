/*
 * Span that draws its text shifted by an offset while keeping the width the unshifted text
 * measures, so surrounding text does not move.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class OffsetSpan extends ReplacementSpan {
    private float horizontalOffset = 0;
    private float verticalOffset = 0;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from the text alone, so an offset changes where the text is drawn but
        // not how much room the span takes.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Both offsets are added to the drawing origin; y is the baseline, so a positive vertical
        // offset draws lower.
        canvas.drawText(text, start, end, x + horizontalOffset, y + verticalOffset, paint);
    }

    public void setVerticalOffset(float offset) {
        verticalOffset = offset;
    }
}
