package com.ralsadex.ff.component.utils.common;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** App information, handed on to com.blankj.utilcode.util.AppUtils. */
public final class AppUtils {

    private static final Map<Object, com.blankj.utilcode.util.Utils.OnAppStatusChangedListener> LISTENERS = new HashMap<>();

    private AppUtils() {
    }

    public static int getAppVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static String getAppName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    public static boolean isAppInstalled(String pkgName) {
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(pkgName);
    }

    public static void launchAppDetailsSettings() {
        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
    }

    /** One listener per owner; a second call for the same owner replaces the first. */
    public static void registerAppStatusChangedListener(Object owner, final Utils.OnAppStatusChangedListener listener) {
        com.blankj.utilcode.util.Utils.OnAppStatusChangedListener wrapper = new com.blankj.utilcode.util.Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                listener.onForeground();
            }

            @Override
            public void onBackground(Activity activity) {
                listener.onBackground();
            }
        };
        com.blankj.utilcode.util.Utils.OnAppStatusChangedListener old = LISTENERS.put(owner, wrapper);
        if (old != null) {
            com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(old);
        }
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(wrapper);
    }
}
