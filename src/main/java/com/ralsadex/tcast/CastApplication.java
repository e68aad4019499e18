/*
 * Holds process-wide app state behind a lazily created singleton: the Application passed to
 * onInit, a TV-show flag, and static slots for ad objects. onInit stores the Application, picks
 * the test or production host from a stored preference, installs a crash handler, registers
 * activity lifecycle callbacks and starts two ad SDKs. The callbacks count started activities to
 * tell when the app goes to the background. They ask RegionConfigUtil for the region config again
 * when the app comes back, or when a welcome, main or ROKU main activity is created. onTerminate
 * removes the callbacks again, so it must follow onInit.
 */
package com.ralsadex.tcast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.ads.AudienceNetworkInitializeHelper;
import com.ralsadex.tcast.main.view.MainActivity;
import com.ralsadex.tcast.me.usercenter.model.UserCenterUrl;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.roku.view.ROKUMainActivity;
import com.ralsadex.tcast.util.RegionConfigUtil;

public class CastApplication {

    private static final String TAG = CastApplication.class.getName();
    /**
     * Static, so getApplication and requestRegionConfig see the same value; stays null until
     * onInit runs.
     */
    private static Application mApplication = null;
    private static CastApplication mInstance;
    /**
     * Plain flag with no logic here; it lives only in the singleton and is not stored anywhere.
     */
    private boolean isTVShowTwitch;
    public boolean isTVShowTwitch() {
        return isTVShowTwitch;
    }
    public void setTVShowTwitch(boolean TVShowTwitch) {
        isTVShowTwitch = TVShowTwitch;
    }

    /**
     * Ad objects held in public static fields so they outlive any one activity; nothing in this
     * class reads or writes them.
     */
    public static AdView mSaveFaceBookBannerAdView;
    public static com.facebook.ads.NativeAd mSaveFacebookNativeAd;
    public static com.google.android.gms.ads.AdView sSaveAdView;
    public static com.facebook.ads.NativeAd mTempSaveFacebookNativeAd;
    public static NativeAd mTempSaveNativeAd;
    public static NativeAd sTChannelUnifiedNativeAd;
    public static NativeBannerAd mSaveFacebookNativeBannerTChannel;
    public static NativeAd mAudioVideoSaveNativeAd;

    private CastApplication() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from each building an instance.
     */
    public static CastApplication getInstance() {
        if (mInstance == null) {
            synchronized (CastApplication.class) {
                if (mInstance == null) {
                    mInstance = new CastApplication();
                }
            }
        }
        return mInstance;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onInit(Application application) {
        // Assigned first because the callbacks registered below call requestRegionConfig, which
        // does nothing while this is null.
        mApplication = application;
        setHostConfig();
        CrashHandler.getInstance().init(mApplication);
        mApplication.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        AudienceNetworkInitializeHelper.initialize(application);
        // The init result is only logged; a failure does not stop startup and no retry is made.
        TTAdSdk.init(application,
                buildConfig(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        LogUtils.d(TAG, "success");
                    }

                    @Override
                    public void fail(int i, String s) {
                        LogUtils.d(TAG, "i = " + i + " msg = " + s);
                    }
                });
    }

    private TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .supportMultiProcess(false)
                .coppa(0)
                .build();
    }

    /**
     * Reads mApplication, so onInit must have run before this.
     */
    public void onTerminate() {
        mApplication.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Number of activities between onActivityStarted and onActivityStopped; once it drops to 0 or
     * below the app counts as backgrounded.
     */
    private int activityCount = 0;
    /**
     * Set when the last started activity stops and cleared when the config is requested again, so
     * each return from the background triggers one request.
     */
    private boolean isEnterBackground;
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.i(TAG, "onActivityCreated, " + activity);
            String name = activity.getClass().getSimpleName();
            // Matched by simple class name, not by type. Create runs before start, so clearing the
            // flag here keeps onActivityStarted from making a second request for the same
            // activity.
            if (name.equals(WelcomeActivity.class.getSimpleName())
                    || name.equals(MainActivity.class.getSimpleName())
                    || name.equals(ROKUMainActivity.class.getSimpleName())) {
                isEnterBackground = false;
                requestRegionConfig();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.i(TAG, "onActivityStarted, " + activity);
            // Checked before the increment. Example: one activity stops (count 1 to 0, flag set),
            // then starts again; the flag is seen, one request is made and the count is back to 1.
            if (isEnterBackground) {
                Log.d(TAG, "from background to foreground");
                isEnterBackground = false;
                requestRegionConfig();
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.i(TAG, "onActivityResumed, " + activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtils.i(TAG, "onActivityPaused, " + activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtils.i(TAG, "onActivityStopped, " + activity);
            activityCount--;
            // Using <= means a count pushed below zero, such as by a stop with no matching start,
            // still counts as background.
            if (activityCount <= 0) {
                LogUtils.d(TAG, "enter background");
                isEnterBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.i(TAG, "onActivitySaveInstanceState, " + activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.i(TAG, "onActivityDestroyed, " + activity);
        }
    };

    private void setHostConfig() {
        // One stored flag drives both the user-center domain and the host set, so both point at
        // the same environment.
        boolean isDomainTest = DomainPreference.getInstance().getDomainTest();
        UserCenterUrl.getInstance().updateUserCenterDomain(isDomainTest);
        HostConfig.set(isDomainTest ? "test" : "prd");
    }

    private void requestRegionConfig() {
        // Skipped until onInit has stored the Application, which the util is given as its context.
        if (mApplication != null) {
            RegionConfigUtil regionConfigUtil = RegionConfigUtil.getInstance();
            regionConfigUtil.setContext(mApplication);
            regionConfigUtil.setRegionConfig(false);
        }
    }

}
