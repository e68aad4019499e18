package com.ralsadex.bmcomm.utils;

import android.content.Context;

import com.ralsadex.bmbase.frame.BaseApplication;

public class KeysUtil {

    /**
     * mmkv key
     */
    private static String mmkv_key;

    public static String getMmkvKey() {
        // Cached after the first non-null result; a null from getKey leads to another call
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

    /**
     * The keys came from a native library ("keys") that does not load here: they come from the
     * settings keys.mmkv and keys.db (system properties), empty unless a run gives them.
     */
    public static String getKey(Context context, String key) {
        return System.getProperty("keys." + key, "");
    }
}
