/*
 * Watches every activity of an application to tell one listener when the app moves between
 * foreground and background, and remembers the currently resumed activity. register stores the
 * listener and installs the callbacks; unRegister removes the callbacks but keeps the listener. A
 * counter of started activities drives the front and back events, while resume and pause set or
 * clear the top activity.
 */
package com.ralsadex.tcast.middleware.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleHelper {

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Activity mTopActivity;

    private OnAppStatusListener mOnAppStatusListener;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Count of activities that have started but not yet stopped.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Switching from activity A to B runs B's start before A's stop, so the count goes 1,
            // 2, 1 and no front or back event fires.
            activityStartCount++;
            //数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1) {
                //从后台切到前台
                if (null != mOnAppStatusListener) {
                    mOnAppStatusListener.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared on pause, so getTopActivity returns null between one activity pausing and
            // the next one resuming.
            setTopActivity(null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0) {
                //从前台切到后台
                if (null != mOnAppStatusListener) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public Activity getTopActivity() {
        return mTopActivity;
    }

    public void setTopActivity(Activity act) {
        mTopActivity = act;
    }

    /**
     * app前后台状态监听
     */
    public interface OnAppStatusListener {
        /**
         * 应用切到前台
         */
        void onFront();

        /**
         * 应用切到后台
         */
        void onBack();
    }
}
