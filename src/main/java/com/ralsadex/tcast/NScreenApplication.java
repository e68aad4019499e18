package com.ralsadex.tcast;

import unnamed.ErrorReporter;
import unnamed.LaunchFlags;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;
import com.ralsadex.tclsdk.WrapperTclApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNetworkInitializer;
import unnamed.FunctionConfigManager;
import unnamed.FunctionConfigProvider;
import unnamed.PreferenceStore;
import unnamed.DaoManager;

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
    private TempPlayerTypeListBean playListInfoBean;
    private String userId;
    private final List<Activity> activities = new ArrayList<>();
    private FunctionConfigProvider playerTypeManager;
    private TcastAppInfos appInfos;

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
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        reinitManagers();
    }

    /** Finishes every activity of the app that is still open. */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes the start screen if it is still open (the G1 main screen does so on back). */
    public void finishWelcomeActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof WelcomeActivity) {
                activity.finish();
            }
        }
    }

    /** The G1 screens' one-off flags (the connect guide, the scan-code button). */
    public synchronized TcastAppInfos getAppInfos() {
        if (appInfos == null) {
            appInfos = new TcastAppInfos(this);
        }
        return appInfos;
    }

    /** (Re)starts the older classes' managers: their preferences, their HTTP client and their databases. */
    public void reinitManagers() {
        PreferenceStore.init(this);
        DaoManager.getInstance().init(this);
        AppNetworkInitializer.init(this);
        ErrorReporter.getInstance().setContext(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.initImageLoader(this);
        }
        playerTypeManager = null;
    }

    /** The player that plays a media type (the older app's player configuration). */
    public TempPlayerTypeItemBean getPlayerTypeItem(String playerType) {
        return TCastApplication.getInstance().getPlayerType(playerType);
    }

    /** The players of the video sources, as the detail screens last received them. */
    public void setPlayListInfoBean(TempPlayerTypeListBean playListInfoBean) {
        this.playListInfoBean = playListInfoBean;
    }

    /** The function configuration (menus, tabs) of the older screens, loaded on first use. */
    public synchronized FunctionConfigProvider getPlayerTypeManager() {
        if (playerTypeManager == null) {
            FunctionConfigManager manager = new FunctionConfigManager(this);
            manager.loadFunctionConfig();
            playerTypeManager = manager;
        }
        return playerTypeManager;
    }

    /** The region config of the video sources: the one the start or a refresh set, else the default ("CN"). */
    private LaunchFlags appManager;

    /** The app's first-run and version flags (the connect screen's and the main presenter's). */
    public synchronized LaunchFlags getAppManager() {
        if (appManager == null) {
            appManager = new LaunchFlags(this);
        }
        return appManager;
    }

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

    /** The phone's name that the LAN search service announces (its model). */
    public String getPhone_name() {
        return phoneName;
    }

    public void setPhone_name(String phoneName) {
        this.phoneName = phoneName;
    }

    private String phoneName;
}
