/*
 * Cross-fades two hint strings in one paint. As factor goes from 0 to 1, the auto hint rises one
 * text height and fades out, while the default hint rises from one height below into the baseline
 * and fades in.
 */
package com.ralsadex.bmsearch.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultAutoHintDrawer implements IAutoHintDrawer {

    @Override
    public void draw(Rect defaultBound, float autoX, float defX, float baseline, float factor, String autoHint, String defaultHint, Canvas canvas, Paint defPaint) {
        // For example, with a bound 20 px tall and factor 0.5, both texts shift up 10 px and an
        // alpha of 255 becomes 127 for each.
        float moveDy = (defaultBound.bottom - defaultBound.top) * factor;
        int defAlpha = defPaint.getAlpha();
        defPaint.setAlpha((int) (defAlpha * (1 - factor)));
        canvas.drawText(autoHint, 0, autoHint.length(), autoX, baseline - moveDy, defPaint);

        defPaint.setAlpha((int) (defAlpha * factor));
        canvas.drawText(defaultHint, 0, defaultHint.length(), defX, baseline + (defaultBound.bottom - defaultBound.top) - moveDy, defPaint);
        // Puts back the alpha the caller passed in, so the shared paint is unchanged afterwards.
        defPaint.setAlpha(defAlpha);
    }
}
