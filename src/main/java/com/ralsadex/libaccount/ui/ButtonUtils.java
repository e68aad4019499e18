package com.ralsadex.libaccount.ui;

/** Drops the second of two clicks less than 500 ms apart. */
public final class ButtonUtils {
    private static long sLastClick;

    private ButtonUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = now - sLastClick < 500;
        sLastClick = now;
        return fast;
    }
}
