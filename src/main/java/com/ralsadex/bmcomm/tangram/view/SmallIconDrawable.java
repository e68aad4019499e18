/*
 * Builds a small badge drawable: a diagonal-gradient shape with mixed corner radii and optional
 * bold text, white by default, centred on it. The Builder holds every setting, and the constructor
 * computes size, gradient, text baseline and path once, so draw only paints the prepared path and
 * text. Width always follows the measured text plus padding on both sides, even when text drawing
 * is off.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SmallIconDrawable extends Drawable {
    private Paint paint;
    private Paint paintText;
    private int width;
    private int height;
    private final boolean drawText;
    private final String text;
    private float baseline;
    private Path path;

    public SmallIconDrawable(Context context, Builder builder) {
        // A height of 0 or less is left unset here and replaced by 20dp in initData.
        if (builder.height > 0) {
            height = builder.height;
        }
        drawText = builder.isDrawText;
        text = builder.textContent;
        initData(context, builder);
    }

    private void initData(Context context, Builder builder) {
        if (height <= 0) {
            height = AutoSizeUtils.dp2px(context, 20);
        }
        paint = new Paint();
        paint.setColor(builder.startColor);
        paint.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(builder.textColor);
        paintText.setTextSize(builder.textSize);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setFakeBoldText(true);

        // Example: text 16px wide and interval 16px give width 16 + 2 * 16 = 48.
        width = (int) (paintText.measureText(text) + builder.interval * 2);

        int[] colors;
        // A center color of 0, which is also fully transparent black, means two stops from start
        // to end; otherwise a three-stop gradient is used.
        if (builder.centerColor == 0) {
            colors = new int[]{builder.startColor, builder.endColor};
        } else {
            colors = new int[]{builder.startColor, builder.centerColor, builder.endColor};
        }
        // The gradient runs along the diagonal from the top-left to the bottom-right corner and
        // clamps past the ends.
        Shader shader = new LinearGradient(0, 0, width, height, colors, null,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);

        Paint.FontMetrics fm = paintText.getFontMetrics();
        float textOff = (fm.bottom - fm.top) / 2 - fm.bottom;
        // Centres the font's top-to-bottom box vertically, as in AdDrawable; e.g. height 40 with
        // top -10 and bottom 2 gives 20 + (6 - 2) = 24.
        baseline = height / 2f + textOff;

        path = new Path();
        // radius1 rounds the top-left and bottom-right corners and radius2 the top-right and
        // bottom-left, so opposite corners match.
        int lTradius = builder.radius1;
        int rBRaduis = builder.radius2;
        path.moveTo(lTradius, 0);
        path.lineTo(width - rBRaduis, 0);
        path.arcTo(width - rBRaduis * 2, 0, width, rBRaduis * 2, 270, 90, false);

        path.lineTo(width, height - lTradius);
        path.arcTo(width - lTradius * 2, height - lTradius * 2,
                width, height, 0, 90, false);

        path.lineTo(rBRaduis, height);
        path.arcTo(0, height - rBRaduis * 2,
                rBRaduis * 2, height, 90, 90, false);

        path.lineTo(0, lTradius);
        path.arcTo(0, 0, lTradius * 2, lTradius * 2, 180, 90, false);
        path.close();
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
        canvas.drawPath(path, paint);
        if (drawText) {
            canvas.drawText(text, width / 2f, baseline, paintText);
        }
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


    public static class Builder {
        private boolean isDrawText = true;
        private int height = 0;
        private String textContent = "新";
        /**
         * Defaults convert dp through SizeUtils when the Builder is created, independent of the
         * context later passed to build.
         */
        private int textSize = SizeUtils.dp2px(8);
        private int textColor = Color.WHITE;
        private int startColor = 0xFFE64C3D;
        private int centerColor = 0;
        private int endColor = 0xFFFF686F;
        private int interval = SizeUtils.dp2px(8);
        private int radius1 = SizeUtils.dp2px(8);
        private int radius2 = SizeUtils.dp2px(1);

        /**
         * Each call yields a new drawable from the current settings, so one Builder can produce
         * several badges.
         */
        public SmallIconDrawable build(Context context) {
            return new SmallIconDrawable(context, this);
        }

        public Builder setDrawText(boolean drawText) {
            isDrawText = drawText;
            return this;
        }

        /**
         * Values of 0 or less fall back to 20dp converted with the build context.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }

        /**
         * Passing 0 selects the two-color gradient.
         */
        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public Builder setEndColor(int endColor) {
            this.endColor = endColor;
            return this;
        }

        /**
         * Horizontal padding per side; it is added twice to the text width.
         */
        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setRadius1(int radius1) {
            this.radius1 = radius1;
            return this;
        }

        public Builder setRadius2(int radius2) {
            this.radius2 = radius2;
            return this;
        }
    }
}
