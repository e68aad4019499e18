/*
 * Ties shake-gesture monitoring to the view's lifecycle. On resume, if the view and its context
 * exist and the device supports shake, it registers a task with the shared ShakeHandler that
 * forwards each shake to the view, binds the gesture manager singleton and starts monitoring. On
 * pause it undoes these steps.
 */
package com.ralsadex.tcast.localmedia.presenter;

import com.ralsadex.tcast.middleware.tcast.base.ShakeablePresenterV2;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManagerImpl;
import com.ralsadex.tcast.middleware.tcast.lingxi.ShakeHandler;
import com.ralsadex.tcast.middleware.tcast.lingxi.scheduler.RuleTask;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;

public class PictureAndAudioPlayPresenter extends ShakeablePresenterV2 {
    private TCastGestureManager mGestureManager;
    private RuleTask task;

    @Override
    public void onViewResume() {
        if (mView != null && mView.getContext() != null) {
            if(SensorUtil.isSupportShake()){
                tryToStartGestureMonitor();
            }

        }
    }

    @Override
    public void onViewPause() {
        stopGestureMonitor();
    }

    /**
     * The manager and task are built only when mGestureManager is null, but the request, bind and
     * startMonitor calls run on every call.
     */
    public void tryToStartGestureMonitor() {
        if (mGestureManager == null) {
            mGestureManager = TCastGestureManagerImpl.getInstance();
            task = new RuleTask() {
                @Override
                public boolean work() {
                    if (mView != null) {
                        mView.onShakeEvent();
                    }
                    return false;
                }
            };
            task.setRule(-1);
        }
        ShakeHandler.getInstance().requestTask(task);
        ShakeHandler.getInstance().bindGestureManger(mGestureManager);
        mGestureManager.startMonitor();
    }

    public void stopGestureMonitor() {
        ShakeHandler.getInstance().cancelTask(task);
        ShakeHandler.getInstance().unbindGestureManger();
        if (mGestureManager != null) {
            mGestureManager.stopMonitor();
        }
        // Clearing both fields makes the next start build a fresh task instead of reusing the
        // cancelled one.
        task = null;
        mGestureManager = null;
    }
}
