/*
 * Watches the shared mirroring helper and turns each mirroring outcome into a view tip, a data
 * report and, on success, a saved device record. onInit stores the view, prepares a settings
 * listener that switches shake gesture monitoring on and off, and registers the mirror listener.
 * onViewResume and onViewPause then start and stop gesture monitoring and the settings listener.
 * onRelease unregisters the mirror listener and drops the view. Protected outcome hooks let
 * subclasses change how each result is handled.
 */
package com.ralsadex.tcast.middleware.tcast.base;

import android.content.Intent;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.lingxi.task.MirrorTask;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorHelper;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.TCastSettings;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class ShakeablePresenterV2 implements ShakeableContract.Presenter {

    /**
     * Cleared by onRelease; every outcome hook checks it before touching the view.
     */
    protected ShakeableContract.View mView;
    private MirrorHelper mMirrorHelper;
    private MirrorTask.MirrorListener mMirrorListener;
    private TCastSettings.OnSettingsChangedListener mOnSettingsChangedListener;

    @Override
    public void onInit(ShakeableContract.View view) {
        mView = view;
        if (mOnSettingsChangedListener == null) {
            // Created only once, so repeated onInit calls keep the same instance, and the add and
            // remove calls on resume and pause refer to the same listener object.
            mOnSettingsChangedListener = new TCastSettings.BaseOnSettingsChangedListener() {
                @Override
                public void onShakeToMirrorChange(boolean isShakeToMirror) {
                    // The listener is registered only between onViewResume and onViewPause, so a
                    // settings change switches gesture monitoring at once only while the view is
                    // resumed.
                    if (isShakeToMirror) {
                        enableShakeMonitor();
                    } else {
                        disableShakeMonitor();
                    }
                }
            };
        }

        // 默认监听投屏过程
        mMirrorHelper = MirrorHelper.getInstance();
        // A new listener is built on each onInit; the same object handed to addMirrorListener must
        // later be passed to removeMirrorListener.
        mMirrorListener = new MirrorTask.MirrorListener() {
            @Override
            public void onBrowseTheDeviceTimeout(TCLDeviceInfo mDevice) {
                // Timeout, failure and success each also send a result report with fixed platform
                // and action labels and an outcome label; stopped, unsupported and no-permission
                // send no report.
                onBrowseTimeout();

                CommonUtil.BI_Report_MIRROR_RESULT("Android", "点击手机镜像", "超时");
            }

            @Override
            public void onStartBrowse() {

            }

            @Override
            public void onMirrorFail(String reason, TCLDeviceInfo lastDevice) {
                ShakeablePresenterV2.this.onMirrorFail(reason);

                CommonUtil.BI_Report_MIRROR_RESULT("Android", "点击手机镜像", "失败");
            }

            @Override
            public void onMirrorSuccess(TCLDeviceInfo lastDevice) {
                ShakeablePresenterV2.this.onMirrorSuccess(lastDevice);

                CommonUtil.BI_Report_MIRROR_RESULT("Android", "点击手机镜像", "成功");
            }

            @Override
            public void onMirrorStopped() {
                ShakeablePresenterV2.this.onMirrorStopped();
            }

            @Override
            public void onRemoteUnSupport() {
                ShakeablePresenterV2.this.onRemoteUnSupport();
            }

            @Override
            public void onNoPermission() {
                ShakeablePresenterV2.this.onNoPermission();
            }
        };
        startMonitorMirrorResult();
    }

    private void startMonitorMirrorResult() {
        mMirrorHelper.addMirrorListener(mMirrorListener);
    }

    private void stopMonitorMirrorResult() {
        mMirrorHelper.removeMirrorListener(mMirrorListener);
    }

    @Override
    public void onRelease() {
        mView = null;
        // Unregistering needs both the helper and the listener, so it runs before either field is
        // cleared.
        if (mMirrorHelper != null) {
            stopMonitorMirrorResult();
            mMirrorHelper = null;
        }
        if (mMirrorListener != null) {
            mMirrorListener = null;
        }
    }

    @Override
    public void onMirrorTipPositiveButtonClick() {
        if (mMirrorHelper != null) {
            // The Orange video support flag is passed to tryToMirror together with true; after
            // release the helper is null and the click does nothing.
            boolean isSupportOrangeVideo = OrangeVideoPlayerProxy.getInstance().isSupportOrangeVideo();
            mMirrorHelper.tryToMirror(true, isSupportOrangeVideo);
        }
    }

    /**
     * Negative click, cancel and activity results are empty hooks that subclasses can override.
     */
    @Override
    public void onMirrorTipNegativeButtonClick() {

    }

    @Override
    public void onMirrorTipCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // ----------

    @Override
    public void onViewPause() {
        disableShakeMonitor();
        disableSettingsListener();
    }

    @Override
    public void onViewResume() {
        // Gesture monitoring starts only when shake-to-mirror is enabled or the view's class is
        // whitelisted, but the settings listener is always registered so a later change can switch
        // monitoring on or off.
        if (isSupportShakeToMirror()) {
            enableShakeMonitor();
        }
        enableSettingsListener();
    }

    private void enableShakeMonitor() {
        if (mMirrorHelper != null) {
            mMirrorHelper.tryToStartGestureMonitor();
        }

    }

    /**
     * The whitelist is matched against the view's simple class name, so a subclass named
     * FooActivity matches an entry FooActivity; with no view, only the global setting counts.
     */
    private boolean isSupportShakeToMirror() {
        return TCastSettings.getInstance().isSupportShakeToMirror()

                // 白名单
                || (mView != null && TCastSettings.getInstance().isWhite(mView.getClass().getSimpleName()));
    }

    private void enableSettingsListener() {
        TCastSettings.getInstance().addSettingsChangeListener(mOnSettingsChangedListener);
    }

    /**
     * Pause stops gesture monitoring unconditionally, whether or not resume started it.
     */
    private void disableShakeMonitor() {
        if (mMirrorHelper != null) {
            mMirrorHelper.stopGestureMonitor();
        }

    }

    private void disableSettingsListener() {
        TCastSettings.getInstance().removeSettingsChangeListener(mOnSettingsChangedListener);
    }

    // ------------------------------------------------- mirror

    protected void onMirrorStopped() {
        if (mView != null) {
            mView.showMirrorStoppedTip();
        }
    }

    protected void onMirrorSuccess(TCLDeviceInfo deviceInfo) {
        saveLastMirrorSuccessDeviceInfo(deviceInfo);
        if (mView != null) {
            mView.showMirrorSuccessTip();
        }
    }

    /**
     * The device is stored as JSON under a fixed shared-data key and replaces any device saved
     * earlier.
     */
    private void saveLastMirrorSuccessDeviceInfo(TCLDeviceInfo deviceInfo) {
        ShareData.setShareStringData("lastMirrorSuccessDeviceInfoJson", GsonUtils.toJson(deviceInfo));
    }

    /**
     * Unlike the success save, the failure report is sent only while a view is attached.
     */
    protected void onMirrorFail(String reason) {
        if (mView != null) {
            TCastDataReport.getInstance().reportLeMirrorFail(reason, "31813", true);
            mView.showMirrorFailTip();
        }
    }

    protected void onBrowseTimeout() {
        if (mView != null) {
            mView.showMirrorTimeoutTip();
            // A browse timeout shows its own tip and is then reported as a failure under the same
            // code that ordinary failures use.
            TCastDataReport.getInstance().reportLeMirrorFail("搜索乐播镜像设备10s超时", "31813", true);
        }
    }

    protected void onRemoteUnSupport() {
        if (mView != null) {
            mView.showRemoteUnSupportedTip();
        }
    }

    protected void onRemoteSupportNo() {
        if (mView != null) {
            mView.showRemoteUnSupportedTip();
        }
    }

    /**
     * The mirror listener forwards the no-permission event here, but by default nothing happens;
     * subclasses can react to it.
     */
    protected void onNoPermission() {

    }
}
