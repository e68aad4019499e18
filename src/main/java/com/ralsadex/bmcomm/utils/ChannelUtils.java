package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ChannelUtils {

    /** The channel the app is distributed through. */
    public static String getChannel() {
        return com.ralsadex.ixralor.main.BuildConfig.CHANNEL;
    }

    /** The build type that the log library files its uploads under: "debug" or "formal". */
    public static String getDefaultBuildType(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "formal";
    }

    /** The app's version code (1 if it can't be read): a new version starts a new cache. */
    public static int getVersionCode() {
        try {
            Context context = com.blankj.utilcode.util.Utils.getApp();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 1;
        }
    }
}
