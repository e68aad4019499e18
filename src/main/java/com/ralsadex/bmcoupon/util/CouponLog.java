/*
 * Thin wrappers over TLog that log info, warning and error messages under one shared tag, each
 * prefixed with the caller's name in parentheses.
 */
package com.ralsadex.bmcoupon.util;

import com.ralsadex.liblog.TLog;

public class CouponLog {

    private static final String TAG = "PDLog";

    public static void i(String clsName, String msg) {
        TLog.i(TAG, "(" + clsName + ") " + msg);
    }

    public static void w(String clsName, String msg) {
        TLog.w(TAG, "(" + clsName + ") " + msg);
    }

    public static void e(String clsName, String msg) {
        TLog.e(TAG, "(" + clsName + ") " + msg);
    }
}
