// Stand-in for the FL SaaS ad SDK (closed, not served; its API names are obfuscated): only the members the
// QC adapters call. It loads and shows no ad: every request answers with its onAdFailed callback (no fill).
package com.fl.saas.adx.util;

import android.content.res.Resources;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** Screen width in px. */
    public static int E() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static int i(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** px to dp. */
    public static int c0(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
