package com.ralsadex.tcast;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import com.ralsadex.tcast.databean.TempConfigItemBean;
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

    private TempConfigItemBean config;
    private String userId;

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

    /** The region config of the video sources: the one the start or a refresh set, else the default ("CN"). */
    public TempConfigItemBean getConfig() {
        if (config == null) {
            config = new TempConfigItemBean();
        }
        return config;
    }

    public void setConfig(TempConfigItemBean config) {
        this.config = config;
    }

    public String getSourceId() {
        return getConfig().getSourceId();
    }

    public String getSelectionResolution() {
        return getConfig().getSelectionResolution();
    }

    public String getOtherResolution() {
        return getConfig().getOtherResolution();
    }

    /** The user id (named so beside ContextWrapper's own getUserId). */
    public String getUserId_2() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The layout of the floating remote button: one for the app, shared by its window and its view. */
    public WindowManager.LayoutParams getMywmParams() {
        return mywmParams;
    }

    private final WindowManager.LayoutParams mywmParams = new WindowManager.LayoutParams();

    /**
     * The all-net script that the all-net pages import: the running app's all-net config
     * (TCastApplication) loads it on first use.
     */
    public String getAllNetJS() {
        return TCastApplication.getInstance().getAllNetConfig().getAllnetJS();
    }
}
