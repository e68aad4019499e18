package com.ralsadex.ff.component.utils.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Handed on to com.blankj.utilcode.util.ImageUtils. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        return com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(drawable);
    }

    public static int getRotateDegree(String filePath) {
        return com.blankj.utilcode.util.ImageUtils.getRotateDegree(filePath);
    }

    public static Bitmap rotate(Bitmap src, int degrees, float px, float py, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.rotate(src, degrees, px, py, recycle);
    }
}
