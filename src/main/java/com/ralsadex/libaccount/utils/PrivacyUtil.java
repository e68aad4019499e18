/*
 * Keeps boolean flags in a static in-memory map shared across the process, so stored values are
 * lost when the process ends.
 */
package com.ralsadex.libaccount.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取隐私框状态
 */
public class PrivacyUtil {

    private static final Map<String, Object> hashMap = new HashMap<>();

    public static void putBoolean(Context context, String key, Boolean defaultValue) {
        // A null value is not stored, which leaves any earlier value for the key in place.
        if (defaultValue != null){
            hashMap.put(key, defaultValue);
        }
    }

    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        Object data = hashMap.get(key);
        if (data != null && data instanceof Boolean) {
            return (boolean) data;
        }
        // A missing or non-Boolean entry returns defaultValue. A null defaultValue throws here on
        // unboxing.
        return defaultValue;
    }
}
