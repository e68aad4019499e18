package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Bitmap conversions for sharing.
 */
public class BitmapUtils {

    /** The drawable drawn at its size (1 px where it has none) and encoded as PNG; null for none. */
    public static byte[] drawableToByte(Drawable drawable) {
        return ImageUtils.drawable2Bytes(drawable, Bitmap.CompressFormat.PNG, 100);
    }

    /** The rotation (0, 90, 180, 270) that the photo's EXIF orientation asks for; 0 when unreadable. */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The image at the uri, decoded; null when it can't be read. */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the bitmap as a JPEG (quality 80) into the app's cache and gives its file uri; null on failure. */
    public static Uri bitmapCompress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(Utils.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    /** The bitmap turned by degree (clockwise); the same bitmap for 0 or null. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
