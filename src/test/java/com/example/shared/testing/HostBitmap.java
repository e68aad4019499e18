package com.example.shared.testing;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's legacy Bitmap with the one way of making a bitmap that it lacks (with display metrics and a colour
 * space: its native part returns none), which Compose's vector icons call for their cached image once the host draws
 * a frame (ComposeScreen). Registered for all tests in robolectric.properties.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class HostBitmap extends ShadowLegacyBitmap {
    @Implementation
    protected static Bitmap createBitmap(DisplayMetrics display, int width, int height, Bitmap.Config config,
                                         boolean hasAlpha, ColorSpace colorSpace) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config, hasAlpha, colorSpace);
        if (display != null) bitmap.setDensity(display.densityDpi);
        return bitmap;
    }
}
