package com.ralsadex.libcomm.global;

import android.app.Application;

import java.lang.reflect.Method;

/**
 * The running Application for code that holds no Context: read once from the framework
 * (ActivityThread.currentApplication) and kept.
 */
public class AppGlobals {

    private static Application sApplication;

    public static Application getApplication() {
        if (sApplication == null) {
            try {
                Method currentApplication = Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentApplication");
                sApplication = (Application) currentApplication.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sApplication;
    }
}
