package com.ralsadex.commonupdate.utils;

import android.util.Log;

/**
 * Log helper of the update library: debug and info lines only once init(true) has run; errors always.
 */
public class LogHelper {
    private static final String TAG = "CommonUpdate";
    private static boolean debug = false;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static String makeLogTag(Class<?> cls) {
        return TAG + "_" + cls.getSimpleName();
    }

    public static String makeLogTag(String name) {
        return TAG + "_" + name;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
