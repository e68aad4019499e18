package com.ralsadex.libad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * The ad server's clock: each answer carries the server time, kept with the device's elapsed time
 * at that moment, so the current server time can be told without trusting the device clock.
 */
public final class AdTimeUtils {
    private static final String SP = "ad_time";
    private static final String KEY_SERVER = "server_time";
    private static final String KEY_ELAPSED = "elapsed_time";

    private AdTimeUtils() {
    }

    public static void saveServerTime(Context context, long serverTime) {
        if (context == null || serverTime <= 0) {
            return;
        }
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit()
                .putLong(KEY_SERVER, serverTime)
                .putLong(KEY_ELAPSED, SystemClock.elapsedRealtime())
                .apply();
    }

    /** The server time now, or the device time when no server time is known (or after a reboot). */
    public static long getCurrentTime(Context context) {
        if (context == null) {
            return System.currentTimeMillis();
        }
        SharedPreferences sp = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        long server = sp.getLong(KEY_SERVER, 0);
        long elapsed = sp.getLong(KEY_ELAPSED, 0);
        long now = SystemClock.elapsedRealtime();
        if (server <= 0 || now < elapsed) {
            return System.currentTimeMillis();
        }
        return server + (now - elapsed);
    }
}
