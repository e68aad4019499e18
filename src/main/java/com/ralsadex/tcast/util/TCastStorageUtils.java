/*
 * Keeps lists as JSON strings in the private tcast_storage preferences and removes entries from
 * them. It also exposes the external folder path used for feedback images.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.os.Environment;

import com.ralsadex.ff.component.utils.common.GsonUtils;

import java.util.List;

public class TCastStorageUtils {
    private static final String SP_NAME = "tcast_storage";
    /**
     * Built once, when the class loads, from the external storage root.
     */
    public static final String PATH_OF_FEEDBACK_CAMERA = Environment.getExternalStorageDirectory() + "/TCast/Images";

    /**
     * Keeps the list under key as JSON, replacing what was there.
     */
    public static void saveObjectList(Context context, String key, List<?> list) {
        // apply() writes to disk in the background, while the new value can be read in memory
        // right away.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, GsonUtils.toJson(list)).apply();
    }

    /**
     * Removing a key that was never saved changes nothing.
     */
    public static void removeObject(Context context, String key) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
