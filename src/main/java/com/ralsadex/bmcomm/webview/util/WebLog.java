package com.ralsadex.bmcomm.webview.util;

import android.util.Log;

/**
 * Log of the H5 page and its JS bridge, written to logcat.
 */
public final class WebLog {

    private WebLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
