package com.ralsadex.bmcomm.utils;

import android.content.Context;

import com.ralsadex.bmbase.frame.BaseApplication;

public class KeysUtil {

    static {
        // Runs once, when the class is first used; getKey is implemented in the native "keys"
        // library, and without it loading fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * mmkv key
     */
    private static String mmkv_key;

    public static String getMmkvKey() {
        // Cached after the first non-null result; a null from getKey leads to another native call
        // next time.
        if (mmkv_key == null) mmkv_key = getKey(BaseApplication.getInstance(), "mmkv");
        return mmkv_key;
    }

    /**
     * db key
     */
    private static String db_key;

    public static String getDbKey() {
        if (db_key == null) db_key = getKey(BaseApplication.getInstance(), "db");
        return db_key;
    }

    public static native String getKey(Context context, String key);
}
