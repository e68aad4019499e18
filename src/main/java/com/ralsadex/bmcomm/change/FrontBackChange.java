/*
 * Watches activity lifecycle callbacks on the base application to tell when the app moves between
 * foreground and background. init registers one callback. Its onActivityStarted and
 * onActivityStopped move a shared count of started activities. The live data gets true when that
 * count leaves zero and false when it returns to zero, and observers reach it through the single
 * instance from getInstance.
 */
package com.ralsadex.bmcomm.change;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.liblog.TLog;

/**
 * 前后台变化监听
 */
public class FrontBackChange {

    private final String TAG = "FrontBackChange";
    private static FrontBackChange mInstance;
    /**
     * Activities currently between onStart and onStop; only the two callbacks below change it.
     */
    private int count = 0;

    private FrontBackChange() {

    }

    public static FrontBackChange getInstance() {
        if (mInstance == null) {
            synchronized (FrontBackChange.class) {
                if (mInstance == null) {
                    mInstance = new FrontBackChange();
                }
            }
        }
        return mInstance;
    }

    /**
     * Call once: each call registers another callback that moves the same count.
     */
    public void init() {
        registerActivityLifecycleCallbacks(BaseApplication.getInstance());
    }

    //================================前后台切换=================================
    private final UnPeekLiveData<Boolean> frontBackChangeLiveData = new UnPeekLiveData<>();

    public UnPeekLiveData<Boolean> getFrontBackChangeLiveData() {
        return frontBackChangeLiveData;
    }

    private void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before incrementing, so only the 0 to 1 step reports foreground. Going
                // from activity A to B, B starts before A stops, so the count runs 1, 2, 1 and
                // nothing is posted.
                if (count == 0) {
                    TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    frontBackChangeLiveData.setValue(true);
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented first, so only the 1 to 0 step, when the last started activity
                // stops, reports background.
                count--;
                if (count == 0) {
                    TLog.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    frontBackChangeLiveData.setValue(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
