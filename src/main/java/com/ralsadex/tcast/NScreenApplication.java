package com.ralsadex.tcast;

import android.content.Context;
import android.provider.Settings;

import com.ralsadex.tclsdk.WrapperTclApplication;

/**
 * The Application of the oldest cast screens, which cast the app's context to it: it sits in the
 * one Application chain (under the host's MainApplication), so those casts hold for the running app.
 * It keeps the app context from the start and, once the app is created (after the user agreed),
 * the device id.
 */
public class NScreenApplication extends WrapperTclApplication {

    private static NScreenApplication instance;

    public static Context appContext;
    public static String deviceId;
    public static boolean isDebugMode;
    public static boolean isTestMode;

    public static NScreenApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
    }
}
