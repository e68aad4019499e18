/*
 * Derives one background color from a bitmap. The bitmap is scaled down to about
 * DEFAULT_RESIZE_BITMAP_AREA pixels, its red, green and blue channels are averaged, and the
 * average is clamped into a narrow dark, muted HSL range. from returns a Builder. generate() does
 * the work on the calling thread, and generate(listener) runs it on AsyncTask's thread pool and
 * reports back on the main thread.
 */
package com.ralsadex.tcast.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public class TclPalette {
    /**
     * 112 * 112 = 12544 pixels, the largest area sampled before averaging.
     */
    static final int DEFAULT_RESIZE_BITMAP_AREA = 112 * 112;

    /**
     * Start generating colors with the returned {@link Builder} instance.
     */
    @NonNull
    public static Builder from(@NonNull Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public interface TclPaletteAsyncListener {
        void onGenerated(@Nullable int[] colors);
    }

    /**
     * Builder class for generating colors from a bitmap.
     */
    public static final class Builder {
        private Bitmap bgBitmap;
        private Paint mPaint;
        private Canvas mCanvas;
        private final Bitmap mBitmap;

        private int mResizeArea = DEFAULT_RESIZE_BITMAP_AREA;

        /**
         * Construct a new {@link Builder} using a source {@link Bitmap}
         */
        public Builder(@NonNull Bitmap bitmap) {
            // Null or recycled bitmaps are rejected at once, because scaling and getPixel need
            // live pixels.
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            mBitmap = bitmap;
        }

        /**
         * 获取平均颜色
         */
        private int getAverageColor(@NonNull Bitmap bitmap){
            // Averaging a scaled copy bounds the work. Each channel sum stays near 12544 * 255,
            // about 3.2 million, which fits in an int.
            Bitmap scaled = scaleBitmapDown(bitmap);
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int red = 0, green = 0, blue = 0;
            int size = 0;

            // 遍历统计像素数据
            for (int i= 0;i< width;i++){
                for (int j=0;j<height;j++){
                    // Alpha is ignored, so transparent pixels count with their stored RGB.
                    int pixel = scaled.getPixel(i,j);
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    size++;
                }
            }
            // 计算平均颜色值
            if(size > 0){
                // Integer division drops the fraction; size is above zero for any real bitmap, so
                // this branch always runs.
                red /= size;
                green /= size;
                blue /= size;
            }
            return Color.rgb(red, green, blue);
        }

        private int[] changeHsl(int color){
            // 将颜色数值转换为HLS
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(color,hsl);
            // 设置饱和度、亮度
            float[] floats = new float[3];
            floats[0] = hsl[0];
            // Saturation is clamped to [0.25, 0.3] and lightness to [0.15, 0.2], hue kept. For
            // example, HSL (200, 0.8, 0.6) becomes (200, 0.3, 0.2), a dark muted blue.
            floats[1] = hsl[1]<0.25f?0.25f:hsl[1] > 0.3f?0.3f: hsl[1];
            floats[2] = hsl[2]<0.15f?0.15f:hsl[2] > 0.2f?0.2f: hsl[2];
            int colorHls = ColorUtils.HSLToColor(floats);
            // Always exactly one color, returned in an array.
            return new int[]{colorHls};
        }

        /**
         * Generate and return the colors synchronously.
         */
        public int[] generate() {
            int averageColor = getAverageColor(mBitmap);
            return changeHsl(averageColor);
        }

        /**
         * Generate the colors asynchronously. The provided listener's
         * {@link TclPaletteAsyncListener#onGenerated} method will be called with the colors when
         * generated, or with null if generation failed.
         *
         * The task runs on {@link AsyncTask#THREAD_POOL_EXECUTOR}.
         */
        @NonNull
        public AsyncTask<Bitmap, Void, int[]> generate(@NonNull final TclPaletteAsyncListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener can not be null");
            }

            return new AsyncTask<Bitmap, Void, int[]>() {
                @Override
                protected int[] doInBackground(Bitmap... params) {
                    try {
                        // Any exception, such as a bitmap recycled meanwhile, becomes a null
                        // result for the listener.
                        return generate();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(int[] colors) {
                    // onPostExecute runs on the main thread, so the listener can touch views.
                    listener.onGenerated(colors);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mBitmap);
        }

        private Bitmap scaleBitmapDown(Bitmap bitmap) {
            double ratio = -1;

            if (mResizeArea > 0) {
                final int bitmapArea = bitmap.getWidth() * bitmap.getHeight();
                if (bitmapArea > mResizeArea) {
                    // The same ratio on both sides keeps the aspect. For example, 448x448 has area
                    // 200704, the ratio is sqrt(12544 / 200704) = 0.25, and the result is 112x112.
                    ratio = Math.sqrt(mResizeArea / (double) bitmapArea);
                }
            }

            // ratio stays -1 when the bitmap is already within the area, and the original is
            // returned unscaled.
            if (ratio <= 0) {
                return bitmap;
            } else {
                return Bitmap.createScaledBitmap(bitmap,
                        (int) Math.ceil(bitmap.getWidth() * ratio),
                        (int) Math.ceil(bitmap.getHeight() * ratio),
                        false);
            }
        }
    }
}
