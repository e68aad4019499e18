package com.ralsadex.bmcomm.utils;

import android.util.Log;

import com.ralsadex.liblog.TLog;

/**
 * The mall's log lines, written through the app's TLog: general ones under the tag "bmcomm", order
 * and cart ones under "bmorder". An error's throwable is written with its stack.
 */
public final class CommonLogUtils {

    private static final String TAG = "bmcomm";
    private static final String ORDER_TAG = "bmorder";

    private CommonLogUtils() {
    }

    public static void d(String msg) {
        TLog.d(TAG, msg);
    }

    public static void e(String msg) {
        TLog.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        TLog.e(TAG, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void order_d(String msg) {
        TLog.d(ORDER_TAG, msg);
    }

    public static void order_e(String msg) {
        TLog.e(ORDER_TAG, msg);
    }

    public static void order_e(String msg, Throwable tr) {
        TLog.e(ORDER_TAG, msg + "\n" + android.util.Log.getStackTraceString(tr));
    }
}
