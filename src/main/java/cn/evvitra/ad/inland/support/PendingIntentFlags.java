/*
 * Computed once at class load from the running SDK level; on older releases the value is 0.
 */
package cn.evvitra.ad.inland.support;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int pendingIntentFlags;

    static {
        // FLAG_MUTABLE from Android 12 on
        pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
