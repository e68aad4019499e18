/*
 * Reacts to application lifecycle events by starting the cast service, switching the gesture
 * monitor on or off and showing a floating log window. onInit must run first: it stores the view,
 * starts the gesture, mirror and Lingxi singletons, and fetches the FunctionManager that onRestart
 * later fetches again. Until onInit has run, mMirrorHelper is null and the gesture calls are
 * skipped.
 */
package com.ralsadex.tcast.application.presenter;

import android.os.Build;
import android.provider.Settings;

import com.ralsadex.tcast.application.contract.ApplicationContract;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.tcast.framework.gesture.TCastGestureManagerImpl;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiConfigHelper;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorHelper;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tcast.utils.PrivacyUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.log.LogManager;

public class ApplicationPresenter implements ApplicationContract.Presenter {
    private MirrorHelper mMirrorHelper;
    private LingxiHelper.OnRemoteChangeListener mOnRemoteChangeListener;
    private ApplicationContract.View mView;
    private FunctionManager functionManager;

    @Override
    public void onAppForeground() {
        // The service is started only when a view is set, the service is not already running and
        // the privacy terms have been agreed.
        if (mView != null) {
            if (mView.isTCastServiceRunning() == false) {
                if (PrivacyUtil.hasAgreePrivacy()) {
                    mView.startTCastService();
                }
            }
        }
        // In the foreground the gesture monitor is stopped; onAppBackground tries to start it
        // again.
        if (mMirrorHelper != null) {
            mMirrorHelper.stopGestureMonitor();
        }
    }

    @Override
    public void onAppBackground() {
        if (mMirrorHelper != null) {
            mMirrorHelper.tryToStartGestureMonitor();
        }
        if (LogManager.getInstance().isRecordingLog()) {
            // Overlay permission exists only from Android 6.0 (API 23); below that the floating
            // window is shown without checking it.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                if (Settings.canDrawOverlays(mView.getContext())) {
                    LogManager.getInstance().initFloat();
                }
            }else {
                LogManager.getInstance().initFloat();
            }
        }
    }

    @Override
    public void onInit(ApplicationContract.View view) {
        this.mView = view;
        // The gesture manager is set up only on devices that support shake detection.
        if (SensorUtil.isSupportShake()) {
            initTCastGestureManger();
        }
        initLelink();
        this.mMirrorHelper = MirrorHelper.getInstance();
        LingxiHelper.getInstance().init();
        LingxiConfigHelper.getInstance().init();
        functionManager = this.mView.getFunctionManager();
    }

    @Override
    public void onRestart() {
        // Reads mView, so onInit must have set it before this runs.
        functionManager = this.mView.getFunctionManager();
    }

    private void initLelink() {
        MirrorManagerV3.getInstance().init();
        MirrorHelper.getInstance().init();
    }

    private void initTCastGestureManger() {
        TCastGestureManagerImpl.getInstance().init();
    }
}
