package com.ralsadex.libcomm.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * The status bar of a page: its colour, light or dark icons, and its height.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Colours the status bar (0 is transparent) and picks dark icons on a light bar. */
    public static void setStatusBar(Activity activity, boolean light, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color == 0 ? Color.TRANSPARENT : color);
        if (light) {
            setLightMode(activity);
        } else {
            setDarkMode(activity);
        }
    }

    public static void StatusBarLightMode(Activity activity) {
        setLightMode(activity);
    }

    /** Dark icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
