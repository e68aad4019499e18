/*
 * Placeholder drawable that fills its bounds with a background color, white by default, and draws
 * the ic_placeholder bitmap scaled and centred. Each setBounds call fetches the bitmap and
 * rebuilds the matrix, so draw only replays it. Before any bounds are set, bitmap is null and only
 * the color is painted.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlaceHolderDrawable extends Drawable {

    /**
     * Shared by all instances and keyed by resource id; with the default sizeOf it keeps up to 10
     * bitmaps.
     */
    private static LruCache<Integer, Bitmap> bitmapMap = new LruCache<>(10);

    private Context context;
    private Matrix matrix;
    private Bitmap bitmap;
    private int bgColor;    // 背景颜色
    private int resId;

    public PlaceHolderDrawable(Context context) {
        this.context = context;
        bgColor = Color.WHITE;
        resId = R.drawable.ic_placeholder;
        matrix = new Matrix();
    }

    public PlaceHolderDrawable(Context context, int bgColor) {
        this.context = context;
        this.bgColor = bgColor;
        resId = R.drawable.ic_placeholder;
        matrix = new Matrix();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(bgColor);
        if (null != bitmap) {
            canvas.drawBitmap(bitmap, matrix, null);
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

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        initBitmap(resId);
        matrix.reset();
        // Scale is based on width only, so the bitmap keeps its aspect ratio; e.g. bounds 200x100
        // at density 1 give r 80 and, for a 40px bitmap, scale 2.
        float scale = getScale(w, h, bitmap.getWidth());
        matrix.postScale(scale, scale);
        // Math.abs keeps both offsets non-negative; with the example above, x is (200 - 80) / 2 =
        // 60.
        matrix.postTranslate(Math.abs(w - bitmap.getWidth() * scale) / 2,
                Math.abs(h - bitmap.getHeight() * scale) / 2);
    }

    private float getScale(int w, int h, int bitmapW) {
        float r = w;
        if (w == h) {
            if (w > AutoSizeUtils.dp2px(context, 60)) {
                // Large squares get the bitmap at 120/168 of their width, e.g. 336px becomes
                // 240px; squares up to 60dp use the full width.
                r = 120f * w / 168f;
            }
        } else {
            // 宽高不等时，取小的边计算
            r = Math.min(w, h);
            // The shorter side is snapped down to 160, 120 or 80dp bands; below 100dp it is used
            // as is.
            if (r >= AutoSizeUtils.dp2px(context, 180)) {
                r = AutoSizeUtils.dp2px(context, 160);
            } else if (r >= AutoSizeUtils.dp2px(context, 140)) {
                r = AutoSizeUtils.dp2px(context, 120);
            } else if (r >= AutoSizeUtils.dp2px(context, 100)) {
                r = AutoSizeUtils.dp2px(context, 80);
            }
        }
        return r / bitmapW;
    }

    private void initBitmap(int id) {
        final Context context = BaseApplication.getInstance();
        bitmap = bitmapMap.get(id);
        if (null == bitmap) {
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), id);
            bitmapMap.put(id, b);
            bitmap = b;
        }
    }
}
