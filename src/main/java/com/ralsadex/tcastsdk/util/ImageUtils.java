/*
 * Reads an image file and returns it re-encoded at a smaller pixel size, or null when the file is
 * not large enough to need downsampling. The file is decoded twice: once for its bounds only, to
 * pick a sample factor, and once for pixels at that factor. The bitmap is then compressed at full
 * quality and, while the output exceeds 1 MiB, again at falling quality.
 */
package com.ralsadex.tcastsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    // Max width of the compressed photo
    private static final int MAX_WIDTH = 1080;
    // Max height of the compressed photo
    private static final int MAX_HEIGHT = 1920;
    // Max size of the compressed photo
    private static final int MAX_SIZE = 1 * 1024 * 1024;

    /**
     * Compress the photo
     *
     * @param srcFile   Source photo
     * @param format    Format of the photo
     * @return          Compressed photo, byte array
     * @throws IOException
     */
    public static byte[] compressImage(@NonNull File srcFile, Bitmap.CompressFormat format) throws IOException {
        FileInputStream is = new FileInputStream(srcFile);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // Bounds-only decode: fills outWidth/outHeight and returns no pixels, but still uses up
        // this stream, which is why it is reopened before the real decode.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int be = 0;
        // Example: 4000x3000 gives round(4000/1080) = round(3.70) = 4; 1500x1000 gives round(1.39)
        // = 1, which leads to the null return below.
        if (w >= h && w > MAX_WIDTH) {
            be = Math.round(newOpts.outWidth / (float) MAX_WIDTH);
        } else if (w < h && h > MAX_HEIGHT) {
            be = Math.round(newOpts.outHeight / (float) MAX_HEIGHT);
        }
        if (be > 1) {
            newOpts.inSampleSize = be;
        } else {
            // No need to compress, return null
            is.close();
            return null;
        }
        is.close();
        is = new FileInputStream(srcFile);
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(format, 100, baos);

            int quality = 90;
            int size = baos.toByteArray().length;
            // Retries run at quality 90, 75, 60, 45, 30 and 15, then stop even if the output is
            // still above MAX_SIZE.
            while (size > MAX_SIZE && quality > 0) {
                baos.reset();
                boolean success = bitmap.compress(format, quality, baos);
                if (!success) {
                    break;
                }
                quality -= 15;
                size = baos.toByteArray().length;
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        is.close();
        // If the second decode yielded null, this is an empty array.
        return baos.toByteArray();
    }
}
