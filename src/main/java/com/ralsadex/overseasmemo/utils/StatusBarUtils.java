package com.ralsadex.overseasmemo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** A light status bar: white, with dark icons. */
public class StatusBarUtils {

    public static void StatusBarLightMode(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
