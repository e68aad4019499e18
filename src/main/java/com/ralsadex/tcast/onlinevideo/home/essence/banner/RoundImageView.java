/*
 * An image view that rounds its corners whenever cornerRadius is positive. It draws the normal
 * image into an offscreen layer, then erases everything outside a rounded-rectangle path using a
 * DST_OUT paint. The radius comes from the first RoundImageView styleable attribute, defaulting to
 * 3dp, or later from setRadius.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixralor.main.R;

import com.ralsadex.tcast.util.DensityUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Stays 0 when the view is built without attributes, so it draws as a plain image until
     * setRadius gives it a positive value.
     */
    private float cornerRadius = 0;
    private Paint paint;

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Used only when attributes are present but the radius attribute is not set.
        int defaultRadius = DensityUtils.dp2px(getContext(), 3.0F);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint draws, and the paint's opaque
        // alpha makes that clearing complete.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            cornerRadius = typedArray.getDimension(0, defaultRadius);
            typedArray.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(cornerRadius > 0) {
            drawRounded(canvas);
        } else {
            super.draw(canvas);
        }
    }

    private void drawRounded(Canvas canvas) {
        if(canvas != null) {
            int width = getWidth();
            int height = getHeight();
            // A view not yet laid out draws nothing at all.
            if(width == 0 || height == 0) {
                return;
            }

            // Restoring to this count at the end also pops the layer, so the canvas is left as it
            // was before draw.
            int sp = canvas.save();
            // An offscreen layer makes DST_OUT mask only this view's pixels, not what is already on
            // the canvas beneath it.
            int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            Path path = buildRoundPath(width, height, cornerRadius);
            // The inverse fill makes the path cover everything outside the rounded rectangle
            // instead of inside it.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            super.draw(canvas);
            // DST_OUT clears the content outside the rounded path
            canvas.drawPath(path, paint);
            if(sc > 0) {
                canvas.restoreToCount(sc);
            }
            canvas.restoreToCount(sp);
        }
    }

    /**
     * A zero or negative radius makes draw fall back to the plain, unrounded path.
     */
    public void setRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /**
     * The rectangle starts at the origin and covers the whole view, matching the layer bounds used
     * in drawRounded.
     */
    public Path buildRoundPath(int width, int height, float radius) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        return path;
    }
}
