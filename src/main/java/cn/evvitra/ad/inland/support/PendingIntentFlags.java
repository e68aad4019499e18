package cn.evvitra.ad.inland.support;

import android.os.Build;

public abstract class PendingIntentFlags {
    /**
     * Zero before API 31, where this flag does not exist.
     */
    public static final int pendingIntentFlags;

    static {
        // FLAG_MUTABLE from Android 12 on
        pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
