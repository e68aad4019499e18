package com.ralsadex.ff.component.utils.common;

import android.app.Activity;

/** Handed on to com.blankj.utilcode.util.ScreenUtils. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static void setFullScreen(Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
    }

    public static void setNonFullScreen(Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setNonFullScreen(activity);
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
