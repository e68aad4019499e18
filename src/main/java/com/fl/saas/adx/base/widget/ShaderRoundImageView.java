/*
 * Shows an ImageView's bitmap inside a rounded rectangle whose corner radius comes from the
 * fl_radius attribute or setRadius. If the radius is zero or the drawable is not a BitmapDrawable,
 * normal ImageView drawing is used. Otherwise each onDraw rebuilds a BitmapShader, scaled so the
 * bitmap covers the view, and fills a rounded rect with it. rect is kept the same size as the view
 * by onSizeChanged. In the rounded path, the bitmap is scaled by its own matrix rather than by the
 * view's scale type.
 */
package com.fl.saas.adx.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fl.saas.R;

@SuppressLint("AppCompatCustomView")
public class ShaderRoundImageView extends ImageView {

    public RectF rect;
    public Paint paint;

    public float radius = 0;

    public ShaderRoundImageView(Context context) {
        super(context);
        init();
    }

    public ShaderRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ShaderRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The radius defaults to 0, which means plain ImageView drawing.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FLShaderRoundImageView);
        radius = t.getDimension(R.styleable.FLShaderRoundImageView_fl_radius, 0);
        t.recycle();
        init();
    }

    /**
     * Any other drawable type gives null, so onDraw falls back to the superclass.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    public final void init() {
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }

    /**
     * Does nothing if the radius is zero, there is no bitmap, or the view has not been laid out
     * yet.
     */
    public final void updateShader() {
        if (radius == 0) {
            return;
        }

        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        boolean bitmapChanged = bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight();
        // Example with a 200x100 view and a 400x400 bitmap: the ratios are 0.5 and 0.25, so the
        // scale is 0.5. The bitmap is drawn at 200x200 from the top-left, and its lower half is
        // cropped off.
        if (bitmapChanged) {
            // Scale so the bitmap covers the whole view
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        invalidate();
    }

    /**
     * The shader is rebuilt on every draw, so a new drawable or size is picked up without any
     * separate call.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null || radius == 0) {
            super.onDraw(canvas);
            return;
        }

        updateShader();
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Until the first size change, rect is empty and the rounded path draws nothing.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0, 0, getWidth(), getHeight());
    }

    /**
     * Negative values are ignored; 0 goes back to plain drawing.
     */
    public void setRadius(float radius) {
        if (radius < 0.0f) {
            return;
        }

        this.radius = radius;
        invalidate();
    }

}
