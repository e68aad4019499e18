/*
 * Watches DisplayManager events to place an ExpansionScreen on the first display added after
 * creation or after quit. The activity and ScreenController are held weakly, and every event is
 * ignored once the controller is gone. onDisplayAdded claims a display id, onDisplayChanged for
 * that id creates and shows the presentation once, and onDisplayRemoved releases the claim and
 * dismisses it. bindActivity must be called before the claimed display changes, because the
 * presentation is built from activityRef and contentView.
 */
package com.hpplay.component.screencapture.expansion;

import android.app.Activity;
import android.app.Presentation;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.ScreenController;

import java.lang.ref.WeakReference;

public class ScreenCastDisplayListener implements DisplayManager.DisplayListener {
    public ExpansionScreen expansionScreen;                    //扩展屏幕，录屏中
    public WeakReference<Activity> activityRef;
    /**
     * True between claiming a display and the first change event for it, which is when the
     * presentation may be created.
     */
    public boolean displayAvailable = false;
    public WeakReference<ScreenController> controllerRef;
    /**
     * Id of the claimed display, or -1 when none is claimed.
     */
    public int targetDisplayId = -1;
    public View contentView;
    /**
     * While true, change events are ignored; quit(false) lets them through again.
     */
    public boolean quitRequested = false;

    public void bindActivity(Activity activity, View contentView) {
        activityRef = new WeakReference<>(activity);
        this.contentView = contentView;
    }

    public ScreenCastDisplayListener(ScreenController screenCast) {
        controllerRef = new WeakReference<>(screenCast);
        CLog.i("ScreenCastDisplayListener", "ScreenCastDisplayListener create");
    }

    /**
     * Returns null if no controller reference exists or the controller has been collected; each
     * call logs.
     */
    public ScreenController getController() {
        if (controllerRef == null) {
            CLog.i("ScreenCastDisplayListener", "getReference Reference is null");
            return null;
        }
        ScreenController screenCast = controllerRef.get();
        if (screenCast == null) {
            CLog.i("ScreenCastDisplayListener", " getReference screenCast is null");
            return null;
        } else {
            CLog.i("ScreenCastDisplayListener", "screenCast not null");
        }
        return screenCast;
    }


    public void releaseScreen() {
        try {
            if (expansionScreen != null) {
                expansionScreen.destroyScreen();
                expansionScreen = null;
            }
        } catch (Exception e) {
            CLog.w("ScreenCastDisplayListener", e);
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
        CLog.d("ScreenCastDisplayListener", "onDisplayAdded id=" + displayId + " " + displayAvailable);
        if (getController() == null) {
            return;
        }
        // Only the first display added while nothing is claimed is taken; later additions are
        // ignored until removal or quit resets the id.
        if (!displayAvailable) {
            if (targetDisplayId == -1) {
                displayAvailable = true;
                this.targetDisplayId = displayId;
            }
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        CLog.i("ScreenCastDisplayListener", "onDisplayRemoved id=" + displayId);
        if (getController() == null) {
            return;
        }
        // Removal of any other display is ignored.
        if (targetDisplayId == displayId) {
            displayAvailable = false;
            targetDisplayId = -1;
            dismissPresentation();
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        CLog.i("ScreenCastDisplayListener", "onCreateScreen id=" + displayId + "  " + targetDisplayId);
        if (getController() == null) {
            return;
        }
        // Change events for other displays, including the built-in one, are ignored.
        if (targetDisplayId != displayId) {
            //这个屏和扩展屏幕无关
            return;
        }
        if (quitRequested) {
            //已经退出了
            return;
        }
        if (!displayAvailable) {
            return;
        }
        // Cleared before trying, so each claimed display gets one attempt; a failed attempt or a
        // missing Display is not retried on later changes.
        displayAvailable = false;
        try {
            Display target = null;
            target = getController().displayManager.getDisplay(displayId);
            if (target == null) {
                return;
            }
            //检测到可用的屏幕
            ExpansionScreen mirrorScreen = expansionScreen;
            // A new screen is built only when none exists or the old one has been released by
            // destroyScreen.
            if (mirrorScreen == null
                    || mirrorScreen.isReleased()) {
                expansionScreen = new ExpansionScreen(activityRef.get(), target,contentView);
                // show is skipped if the activity is gone, destroyed or finishing, but the unshown
                // screen is still kept in expansionScreen.
                if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
                    CLog.i("ScreenCastDisplayListener", "-------------> onCreateScreen  call user ");
                    expansionScreen.show();
                } else {
                    CLog.i("ScreenCastDisplayListener", "the activity is finish");
                }
            }
        } catch (Exception e) {
            CLog.w("ScreenCastDisplayListener", e);
            // Any failure restarts the encoder through the controller, limited by restartCount:
            // with 0 and then 1 it restarts, and from 2 onward it only logs.
            if (controllerRef.get().restartCount < 2) {
                controllerRef.get().restartCount++;
                controllerRef.get().resetEncoder();
            }
        }
    }


    /**
     * Drops the claimed display without touching the current presentation; releaseScreen or
     * dismissPresentation must be used for that.
     */
    public void quit(boolean quit) {
        this.quitRequested = quit;
        targetDisplayId = -1;
        displayAvailable = false;
        CLog.i("ScreenCastDisplayListener", "------- quit -------  ");
    }

    /**
     * Only dismisses; the screen is not marked released and its content view stays attached,
     * unlike releaseScreen.
     */
    public void dismissPresentation() {
        try {
            Presentation presentation = expansionScreen;
            if (presentation != null && presentation.isShowing()) {
                expansionScreen.dismiss();
            }
        } catch (Exception e) {
            CLog.w("ScreenCastDisplayListener", e);
        }
    }
}
