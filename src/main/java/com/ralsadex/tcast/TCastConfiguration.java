package com.ralsadex.tcast;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The phone's screen as the older screens size their images by it.
 */
public class TCastConfiguration {

    private static final TCastConfiguration INSTANCE = new TCastConfiguration();

    public static TCastConfiguration getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
