/*
 * Writes a color-mode value straight into an Android Configuration's colorMode field, changing the
 * passed object in place.
 */
package cn.evvitra.ad.inland.support;

import android.content.res.Configuration;

public final class ConfigurationUtil {
    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }
}
