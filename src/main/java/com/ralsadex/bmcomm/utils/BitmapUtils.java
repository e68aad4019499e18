package com.ralsadex.bmcomm.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Bitmap conversions for sharing.
 */
public class BitmapUtils {

    /** The drawable drawn at its size (1 px where it has none) and encoded as PNG; null for none. */
    public static byte[] drawableToByte(Drawable drawable) {
        return ImageUtils.drawable2Bytes(drawable, Bitmap.CompressFormat.PNG, 100);
    }
}
