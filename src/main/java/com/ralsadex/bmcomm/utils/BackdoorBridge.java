/*
 * Calls static methods of an optional debug library through reflection, so this code compiles and
 * runs whether or not that class is on the classpath.
 */
package com.ralsadex.bmcomm.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.mmkv.AppMmkv;

import java.lang.reflect.Method;

public class BackdoorBridge {
    /**
     * 恢复发布版本设置
     */
    public static void resetBuildConfig() {
        // If the class or method is not found, or the call throws, the stored flag is checked;
        // when it marks a backdoor build, clearApplicationUserData wipes all app data, which also
        // kills the app.
        try {
            Class<?> clz = Class.forName("com.ralsadex.libbackdoor.BackDoorUtils");
            Method resetMethod = clz.getMethod("resetBuildConfig");
            resetMethod.invoke(null);
        } catch (Exception e) {
            boolean isBackDoorVersion = AppMmkv.get("backdoor_protected", true).getBool("is_back_door_version", false);
            if (isBackDoorVersion) {
                ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.clearApplicationUserData();
            }
        }
    }

    /**
     * 打开后门
     */
    public static void openBackDoor(Context context) {
        // Any failure, including an absent library, is ignored and the call does nothing.
        try {
            Class<?> clz = Class.forName("com.ralsadex.libbackdoor.BackDoorUtils");
            Method resetMethod = clz.getMethod("openBackDoor", Context.class);
            resetMethod.invoke(null, context);
        } catch (Exception e) {
        }
    }
}
