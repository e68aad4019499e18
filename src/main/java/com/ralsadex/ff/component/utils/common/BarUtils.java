package com.ralsadex.ff.component.utils.common;

import android.app.Activity;
import android.view.Window;

/** Status and navigation bars, handed on to com.blankj.utilcode.util.BarUtils. */
public final class BarUtils {

    private BarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean isDecor) {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity, color, isDecor);
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(activity, isLightMode);
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        com.blankj.utilcode.util.BarUtils.setStatusBarVisibility(activity, isVisible);
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(activity, isVisible);
    }

    public static void setNavBarVisibility(Window window, boolean isVisible) {
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(window, isVisible);
    }
}
