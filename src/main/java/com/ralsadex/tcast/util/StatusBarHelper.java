package com.ralsadex.tcast.util;

import android.app.Activity;
import android.view.WindowManager;

import com.ralsadex.ff.component.utils.common.BarUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The status bar of one screen: its colour and text shade, and full screen on and off. One helper
 * per activity, from obtain until release.
 */
public class StatusBarHelper {
    private static final Map<Activity, StatusBarHelper> HELPERS = new WeakHashMap<>();

    private final Activity activity;
    private int color;
    private boolean darkText;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized StatusBarHelper obtain(Activity activity) {
        StatusBarHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new StatusBarHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    public static synchronized void release(Activity activity) {
        HELPERS.remove(activity);
    }

    /** Colours the status bar; darkText shows its icons and text dark, for a light colour. */
    public void setStatusBarColor(int color, boolean darkText) {
        this.color = color;
        this.darkText = darkText;
        BarUtils.setStatusBarColor(activity, color);
        BarUtils.setStatusBarLightMode(activity, darkText);
    }

    public void enterFullScreen() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BarUtils.setStatusBarVisibility(activity, false);
    }

    /** Leaves full screen and shows the bar again in its last colour. */
    public void exitFullScreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BarUtils.setStatusBarVisibility(activity, true);
        setStatusBarColor(color, darkText);
    }
}
