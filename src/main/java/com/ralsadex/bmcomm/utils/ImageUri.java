/*
 * Writes images to the shared MediaStore image collection: saving a bitmap into the album,
 * creating an empty timestamp-named image entry for a caller to fill, and deleting such an entry
 * by its Uri.
 */
package com.ralsadex.bmcomm.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUri {

    //保存图片
    public static void saveBitmap2Album(Context context, Bitmap bitmap) throws IOException {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // RELATIVE_PATH exists only from Android Q, so older versions skip it and let insertImage
        // pick the location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }

        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;
            try {
                // Quality 100 is the highest JPEG setting; the stream is closed in finally even if
                // compress throws, and an IOException from close propagates to the caller.
                outputStream = resolver.openOutputStream(url);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } else {
            // Before Q, insertImage compresses and stores the bitmap itself, so no stream is
            // opened here.
            MediaStore.Images.Media.insertImage(resolver, bitmap, null, null);
        }
    }

    //创建图片Uri，需要判断create Uri 出错
    public static Uri createImageUri(Context context) {
        // The name follows IMG_yyyyMMdd_HHmmss in the device's default time zone, so two calls
        // within the same second get the same title and display name.
        String st = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String name = "IMG_" + st;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    //删除图片uri
    public static void delteImageUri(Context context, Uri uri) {
        // A null uri does nothing, so callers may pass a Uri that was never created.
        if (uri != null) {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(uri, null, null);
        }
    }
}
