/*
 * Draws a fixed-size label: a light grey rounded rectangle with the localized R.string.ad_text
 * centred in dark grey. Every size is fixed once in the constructor from dp values via
 * AutoSizeUtils, so draw only replays the precomputed rectangle, radius and text baseline. The
 * intrinsic size reports the label area, not the taller bounds set at construction.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AdDrawable extends Drawable {

    private String adText;
    private int width;
    private int height;
    private int radius;
    private Paint paint;
    private Paint paintText;
    private float baseline;
    private RectF bound;

    public AdDrawable(Context context) {
        width = AutoSizeUtils.dp2px(context, 24);
        height = AutoSizeUtils.dp2px(context, 12);
        radius = AutoSizeUtils.dp2px(context, 3);

        adText = context.getResources().getString(R.string.ad_text);

        bound = new RectF(0, 0, width, height);

        paint = new Paint();
        paint.setColor(0xffe2e2e2);
        paint.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(0xff666666);
        paintText.setTextSize(AutoSizeUtils.dp2px(context, 7));
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = paintText.getFontMetrics();
        // Shifts the baseline so the font's top-to-bottom box is centred on the rectangle; e.g.
        // top -8 and bottom 2 give 5 - 2 = 3, so the baseline sits 3px below centerY.
        float textOff = (fm.bottom - fm.top) / 2 - fm.bottom;
        baseline = bound.centerY() + textOff;

        int shadow = AutoSizeUtils.dp2px(context, 2);
        // Bounds are 2dp taller than the label, while draw fills only bound, so that strip stays
        // empty.
        setBounds(new Rect(0, 0, width, height + shadow));
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bound, radius, radius, paint);
        canvas.drawText(adText, bound.centerX(), baseline, paintText);
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
