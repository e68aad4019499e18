package com.ralsadex.tcast.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Blurred backgrounds (the music screen's album art): shrinks the bitmap to an eighth, box-blurs it
 * (three passes, radius 4) and shows the result in the view, which stretches it back.
 */
public class FastBlur {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static void blur(Bitmap bkg, ImageView view) {
        if (bkg == null || view == null) {
            return;
        }
        int w = Math.max(1, bkg.getWidth() / SCALE);
        int h = Math.max(1, bkg.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bkg, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        small.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, w, h, true);
            boxBlur(pix, w, h, false);
        }
        small.setPixels(pix, 0, w, 0, 0, w, h);
        view.setImageDrawable(new BitmapDrawable(view.getResources(), small));
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] pix, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = pix[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[i] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
            for (int i = 0; i < len; i++) {
                pix[horizontal ? line * w + i : i * w + line] = out[i];
            }
        }
    }
}
