/*
 * Shows a caller-supplied view on a secondary Display as a Presentation, tied to the Activity
 * passed as its context. It listens to every activity of the application and tears itself down
 * through destroyScreen when that activity is destroyed or its display is removed. destroyScreen
 * marks it released, detaches the content view on the UI thread, unregisters the callbacks,
 * dismisses it and tells lifecycleListener. The back key is forwarded to the activity.
 */
package com.hpplay.component.screencapture.expansion;

import android.app.Activity;
import android.app.Application;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hpplay.component.common.utils.CLog;

public class ExpansionScreen extends Presentation {
    public View contentView;
    public Activity activity;
    public IExternalScreenLifecycleListener lifecycleListener;
    /**
     * Registered on the whole application, so these callbacks fire for every activity; only
     * onActivityDestroyed acts.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            CLog.i("ExpansionMirrorScreen", " onActivityCreated ");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            CLog.i("ExpansionMirrorScreen", " onActivityStarted ");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CLog.i("ExpansionMirrorScreen", " onActivityResumed ");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            CLog.i("ExpansionMirrorScreen", " onActivityPaused ");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            CLog.i("ExpansionMirrorScreen", " onActivityStopped ");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            CLog.i("ExpansionMirrorScreen", " onActivitySaveInstanceState ");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (ExpansionScreen.this.activity != null) {
                CLog.i("ExpansionMirrorScreen", " onActivityDestroyed " + activity.hashCode() + " hash code " + ExpansionScreen.this.activity.hashCode());
                // Matches the destroyed activity against the owner by hash code, so other
                // activities closing leave the screen alone.
                if (activity.hashCode() == ExpansionScreen.this.activity.hashCode()) {
                    destroyScreen();
                }
            }
        }
    };
    public boolean released;

    public ExpansionScreen(Context outerContext, Display display, View contentView) {
        super(outerContext, display);
        // The context must be an Activity; any other Context makes this cast throw.
        activity = (Activity) outerContext;
        this.contentView = contentView;
        CLog.i("ExpansionMirrorScreen", "------- ExpansionScreen ---- " + (contentView == null));
        activity.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.i("ExpansionMirrorScreen", "------- onCreate ---- " + (contentView == null) + " === " + this.hashCode());
        // The content view is attached here, on first show, so the caller must pass a view that
        // has no parent yet.
        setContentView(contentView);
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
        CLog.i("ExpansionMirrorScreen", "------- onDisplayRemoved ---- ");
        destroyScreen();
        // destroyScreen already clears activity when it was set; this also covers the case where
        // it was cleared earlier.
        activity = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, even with no activity, so it never closes the presentation
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity != null) {
                CLog.i("ExpansionMirrorScreen", "------onKeyDown ----- ");
                activity.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * May run more than once (display removal and activity destruction); later calls skip the
     * activity work, but lifecycleListener is notified on every call.
     */
    public synchronized void destroyScreen() {
        // Set first so ScreenCastDisplayListener sees this screen as released and builds a new one
        // for the next display.
        this.released = true;
        onStop();
        CLog.i("ExpansionMirrorScreen", " onDestroy  ");
        try {
            if (activity != null) {
                // The view is removed from its parent on the UI thread so it can be attached to
                // another window later, since an Android view can have only one parent.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (contentView != null) {
                                CLog.i("ExpansionMirrorScreen", " remove view in Presentation");
                                ((ViewGroup) contentView.getParent()).removeView(contentView);
                                contentView = null;
                            }
                        } catch (Exception e) {
                            CLog.w("ExpansionMirrorScreen", e);
                        }
                    }
                });
                // Unregistering stops this instance being held by the application and reacting to
                // later activity events.
                activity.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
                activity = null;
            }
        } catch (Exception e) {
            CLog.w("ExpansionMirrorScreen", e);
        }
        if (isShowing()) {
            dismiss();
        }
        if (lifecycleListener != null) {
            lifecycleListener.onDestroyed();
        }
    }

    /**
     * Read by ScreenCastDisplayListener to decide whether a fresh ExpansionScreen is needed.
     */
    public boolean isReleased() {
        return released;
    }

    public interface IExternalScreenLifecycleListener {
        void onDestroyed();
    }
}
