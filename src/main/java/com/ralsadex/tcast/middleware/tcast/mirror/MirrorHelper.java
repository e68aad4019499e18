/*
 * Singleton that connects one MirrorTask to shake-gesture monitoring, and turns the task's
 * outcomes into toast messages and result reports. init must run first, because it creates the
 * task and the internal listener that the other methods use. tryToStartGestureMonitor checks three
 * conditions, registers the internal listener, hands the task to ShakeHandler, binds the gesture
 * manager and starts monitoring. stopGestureMonitor undoes those steps. The mirror and listener
 * methods pass through to the task and do nothing before init.
 */
package com.ralsadex.tcast.middleware.tcast.mirror;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManager;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManagerImpl;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiConfigHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.ShakeHandler;
import com.ralsadex.tcast.middleware.tcast.lingxi.task.MirrorTask;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * 投屏功能
 */
public class MirrorHelper {
    private static final String TAG = "MirrorHelper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile MirrorHelper mInstance;
    /**
     * Internal listener, registered on the task only while gesture monitoring is running, so its
     * toasts and reports follow gesture-started sessions.
     */
    private MirrorTask.MirrorListener mMirrorListener;
    private MirrorTask mirrorTask;
    private TCastGestureManager mGestureManager;

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads from each creating one.
     */
    public static MirrorHelper getInstance() {
        if (mInstance == null) {
            synchronized (MirrorHelper.class) {
                if (mInstance == null) {
                    mInstance = new MirrorHelper();
                }
            }
        }
        return mInstance;
    }

    private MirrorHelper() {
    }

    /**
     * Each call builds a new task and listener. Listeners added to an earlier task are not moved
     * to the new one.
     */
    public void init() {
        mirrorTask = new MirrorTask(Utils.getApp());
        mMirrorListener = new MirrorTask.MirrorListener() {
            @Override
            public void onBrowseTheDeviceTimeout(TCLDeviceInfo tclDeviceInfo) {
                // Each report sends a platform label, a trigger label and an outcome label. The
                // outcome label differs between the timeout, failure and success callbacks.
                CommonUtil.BI_Report_MIRROR_RESULT("Android", "摇一摇", "超时");
                showMirrorTimeoutTip();
            }

            // No toast or report is produced here or for onRemoteUnSupport.
            @Override
            public void onNoPermission() {

            }

            @Override
            public void onRemoteUnSupport() {

            }

            @Override
            public void onMirrorFail(String content,TCLDeviceInfo tclDeviceInfo) {
                CommonUtil.BI_Report_MIRROR_RESULT("Android", "摇一摇", "失败");
                showMirrorFailTip();
            }

            @Override
            public void onMirrorSuccess(TCLDeviceInfo tclDeviceInfo) {
                CommonUtil.BI_Report_MIRROR_RESULT("Android", "摇一摇", "成功");
                showMirrorSuccessTip();
            }

            @Override
            public void onMirrorStopped() {
                showMirrorStoppedTip();
            }

            @Override
            public void onStartBrowse() {
                showStartBrowseTip();
            }
        };
    }

    /**
     * The checks run in order: the shake setting, then the Lingxi feature, then the device sensor.
     * If any check fails, the method returns without changing anything. It reads mirrorTask
     * without a null check, so init must have run. The listener is added before the task goes to
     * ShakeHandler, so callbacks from a shake-started mirror reach the toasts.
     */
    public void tryToStartGestureMonitor() {
        if (!isSupportGesture()) return;
        if (!isSupportLinxiFunction()) return;
        if (!isDeviceSupportGesture()) return;
        mGestureManager = TCastGestureManagerImpl.getInstance();
        mirrorTask.addMirrorListener(mMirrorListener);
        ShakeHandler.getInstance().requestTask(mirrorTask);
        ShakeHandler.getInstance().bindGestureManger(mGestureManager);
        mGestureManager.startMonitor();
    }

    /**
     * Undoes tryToStartGestureMonitor in the same order. The task and the gesture manager are
     * null-checked, so the method also runs after a start attempt that returned early.
     */
    public void stopGestureMonitor() {
        ShakeHandler.getInstance().cancelTask(mirrorTask);
        if (mirrorTask != null) {
            mirrorTask.removeMirrorListener(mMirrorListener);
        }
        ShakeHandler.getInstance().unbindGestureManger();
        if (mGestureManager != null) {
            mGestureManager.stopMonitor();
        }
    }

    /**
     * 是否开启摇一摇投屏功能
     */
    public boolean isSupportGesture() {
        return TCastSettings.getInstance().isSupportShakeToPush();
    }

    /**
     * 是否开启灵犀功能
     */
    public boolean isSupportLinxiFunction() {
        return LingxiHelper.getInstance().isSupportLingxiFunction();
    }

    public void tryToMirror(boolean withSound, boolean fromShake) {
        if (mirrorTask != null) {
            // The full-HD choice is read from the Lingxi config on every call, not cached.
            boolean enableFHD = LingxiConfigHelper.getInstance().shouldOpenHighResolution();
            mirrorTask.startMirror(withSound, enableFHD, fromShake);
        }
    }

    /**
     * Listeners added here go on the same task as the internal listener, so both receive every
     * callback.
     */
    public void addMirrorListener(MirrorTask.MirrorListener listener) {
        if (mirrorTask != null) {
            mirrorTask.addMirrorListener(listener);
        }
    }

    public void removeMirrorListener(MirrorTask.MirrorListener listener) {
        if (mirrorTask != null) {
            mirrorTask.removeMirrorListener(listener);
        }
    }

    public void tryToStopMirror() {
        if (mirrorTask != null) {
            mirrorTask.tryToStopMirror();
        }
    }

    /**
     * This tip method and the ones below show nothing when there is no application context.
     */
    public void showMirrorTimeoutTip() {
        if (Utils.getApp() != null)
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_mirror_time_out));
    }

    public void showMirrorFailTip() {
        if (Utils.getApp() != null)
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_mirror_fail));
    }

    public void showMirrorSuccessTip() {
        if (Utils.getApp() != null)
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_mirror_success_v2));
    }

    public void showMirrorStoppedTip() {
        if (Utils.getApp() != null)
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_disconnect));
    }

    private void showStartBrowseTip() {
        if (Utils.getApp() != null)
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_mirror_on_going));
    }

    /**
     * Returns false when there is no application context. Otherwise the result depends only on the
     * shake-sensor check.
     */
    private boolean isDeviceSupportGesture() {
        boolean isSupportGesture = false;
        if (Utils.getApp() != null) {
            isSupportGesture = SensorUtil.isSupportShake();
        }
        return isSupportGesture;
    }
}
