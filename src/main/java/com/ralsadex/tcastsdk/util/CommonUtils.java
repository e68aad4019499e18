package com.ralsadex.tcastsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Helpers of the TV link SDK. */
public final class CommonUtils {
    private static final String PREF = "tcast_sdk";
    private static final String KEY_UUID = "uuid";

    private CommonUtils() {
    }

    /** A random id of this phone, made once and kept in the preferences. */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
