/*
 * Wraps android.util.Log under one fixed tag and writes nothing unless logging has been switched
 * on with init(true).
 */
package com.ralsadex.upgrade.sdk.core.util;

import android.util.Log;

public class LogUtil {
    /**
     * Off by default, so every call is a no-op until init(true) runs.
     */
    private static boolean enabled = false;

    public static boolean canLog() {
        return enabled;
    }

    public static void init(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void v(String s) {
        if (canLog()) {
            Log.v("CU_upgrade_app_sdk", s);
        }
    }

    public static void d(String s) {
        if (canLog()) {
            Log.d("CU_upgrade_app_sdk", s);
        }
    }

    public static void i(String s) {
        if (canLog()) {
            Log.i("CU_upgrade_app_sdk", s);
        }
    }

    public static void e(String s) {
        if (canLog()) {
            Log.e("CU_upgrade_app_sdk", s);
        }
    }

    public static void w(String s) {
        if (canLog()) {
            Log.w("CU_upgrade_app_sdk", s);
        }
    }

    /**
     * Also passes the throwable, so its stack trace appears in the log.
     */
    public static void e(String s, Throwable cause) {
        if (canLog()) {
            Log.e("CU_upgrade_app_sdk", s, cause);
        }
    }
}
