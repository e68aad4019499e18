package com.ralsadex.tcast.onlinevideo.presentation.logs;

import android.util.Log;

/**
 * The online-video screens' one-line log: debug and error messages under one tag.
 */
public class L {
    private static final String TAG = "OnlineVideo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
