package com.ralsadex.bmprodetail.util;

import com.ralsadex.liblog.TLog;

/**
 * The product detail's log: every call logs under the tag PDLog, with the caller's class name
 * prefixed as "(clsName)".
 */
public class PDLog {

    private static final String TAG = "PDLog";

    public static void i(String clsName, String msg) {
        TLog.i(TAG, "(" + clsName + ") " + msg);
    }

    public static void w(String clsName, String msg) {
        TLog.w(TAG, "(" + clsName + ") " + msg);
    }
}
