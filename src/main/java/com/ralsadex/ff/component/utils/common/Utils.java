package com.ralsadex.ff.component.utils.common;

import android.app.Application;

/**
 * The ff framework's entry to AndroidUtilCode: holds the application and hands on to
 * com.blankj.utilcode.util.Utils.
 */
public final class Utils {

    private Utils() {
    }

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** Foreground/background callbacks of the whole app. */
    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }
}
