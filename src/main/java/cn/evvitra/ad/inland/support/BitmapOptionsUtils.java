/*
 * Static helper that writes the given ColorSpace into the inPreferredColorSpace field of
 * BitmapFactory options.
 */
package cn.evvitra.ad.inland.support;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsUtils {

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
}
