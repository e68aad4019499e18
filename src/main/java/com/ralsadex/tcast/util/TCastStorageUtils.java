package com.ralsadex.tcast.util;

import android.os.Environment;

public class TCastStorageUtils {
    /**
     * Resolved once when the class loads; later storage changes are not picked up.
     */
    public static final String PATH_OF_FEEDBACK_CAMERA = Environment.getExternalStorageDirectory() + "/TCast/Images";
}
