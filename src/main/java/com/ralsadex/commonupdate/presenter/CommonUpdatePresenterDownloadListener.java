/*
 * Relays download events for the presenter to its UI and cleanup steps. Each callback first
 * informs the custom UI listener when one is set. It then drives the default view manager when the
 * presenter uses the default UI. Cancel and failure paths end by releasing the update service or,
 * in mode 2, by quitting the app, and mode 0 skips the default progress, timeout and low-storage
 * UI. It reads the presenter's state only through CommonUpdatePresenter's static accessors.
 */
package com.ralsadex.commonupdate.presenter;

import com.ralsadex.commonupdate.http.HttpEngine;
import com.ralsadex.commonupdate.http.listener.IDownloadInfoListener;
import com.ralsadex.commonupdate.update.CommonUpdateService;
import com.ralsadex.commonupdate.utils.LogHelper;

class CommonUpdatePresenterDownloadListener implements IDownloadInfoListener {
    final CommonUpdatePresenter presenter;

    public CommonUpdatePresenterDownloadListener(CommonUpdatePresenter commonUpdatePresenter) {
        this.presenter = commonUpdatePresenter;
    }

    /**
     * In mode 2 the app is quit and the APK is kept; other modes delete it. The dialog dismissal
     * and the service release run in every mode.
     */
    @Override
    public void cancelDownloaded(int mode, String apkPath) {

        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null) CommonUpdatePresenter.getCustomUIListener(presenter).onDownloadCancel(mode, apkPath);

        if (mode == 2) {
            presenter.quiteAPP();
        } else {
            LogHelper.d(CommonUpdatePresenter.getTag(), "cancel download, delete apk file");
            CommonUpdatePresenter.callDeleteApk(presenter, apkPath);
        }
        CommonUpdatePresenter.getViewManager(presenter).sendHandlerDismissDialog();

        CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).setRelease();
    }

    /**
     * The custom listener hears of completion before the storage check, so it may get error 1016
     * afterwards. The method returns true on low storage and otherwise whatever callInstallApk
     * returns.
     */
    @Override
    public boolean downloadComplete(int mode, String apkPath) {
        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null) {
            CommonUpdatePresenter.getCustomUIListener(presenter).onDownloadComplete(mode,
                    apkPath);
        }
        long fileSize = CommonUpdatePresenter.getUpgradeBean(presenter).getAppSize();
        // Compares free data space with the size reported by the upgrade bean, not with the size
        // of the file on disk.
        if (!CommonUpdatePresenter.isDataspaceEnough(
                CommonUpdatePresenter.getContext(presenter), fileSize)) {
            // 剩余内存空间不足
            if (CommonUpdatePresenter.getCustomUIListener(presenter) != null) {
                // The error carries the service's APK path rather than the apkPath argument.
                CommonUpdatePresenter.getCustomUIListener(presenter).onError(
                        1016, mode,
                        CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).getApkPath());
            }
            CommonUpdatePresenter.getViewManager(presenter).sendHandlerDismissDialog();
            // Sets the engine's downloading status to 1 before the file is deleted.
            HttpEngine.getInstance().setDownloadingStatus(1);
            CommonUpdatePresenter.callDeleteApk(presenter, apkPath);

            if (CommonUpdatePresenter.isUseDefaultUI(presenter)) {
                if (mode != 0)
                    CommonUpdatePresenter.getViewManager(presenter).showInstallNoMemoryToast();
            }
            if (mode == 2) {
                CommonUpdatePresenter.getViewManager(presenter).quiteAPPDelayed();
            } else {
                CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).setRelease();
            }
            return true;
        }

        if (CommonUpdatePresenter.isUseDefaultUI(presenter)) {
            CommonUpdatePresenter.notifyDownloadDone(presenter, mode);
        }
        LogHelper.d(CommonUpdatePresenter.getTag(), "installApkPath->" + apkPath);
        return CommonUpdatePresenter.callInstallApk(presenter, mode, apkPath);

    }

    /**
     * Releases the service first, in every mode, then reports error 1010 with the message in place
     * of a path.
     */
    @Override
    public void downloadError(int mode, String apkPath, String message) {
        CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).setRelease();

        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null)
            CommonUpdatePresenter.getCustomUIListener(presenter).onError(
                    1010, mode, message);
        if (CommonUpdatePresenter.isUseDefaultUI(presenter)) {
            presenter.downloadFailed(mode, message);
        }

    }

    /**
     * The custom listener receives progress for every mode; the default dialog is updated only
     * when mode is not 0.
     */
    @Override
    public void downloadProgress(int mode, int progress) {
        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null)
            CommonUpdatePresenter.getCustomUIListener(presenter).onDownloadProgress(mode, progress);
        if (mode != 0) {
            if (CommonUpdatePresenter.isUseDefaultUI(presenter))
                CommonUpdatePresenter.getViewManager(presenter).setHandlerProgress(progress);
        }
    }

    /**
     * Error 1011 passes apkPath as its third argument. The default timeout UI is skipped for mode
     * 0.
     */
    @Override
    public void downloadTimeout(int mode, String apkPath) {
        CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).setRelease();
        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null)
            CommonUpdatePresenter.getCustomUIListener(presenter).onError(1011,
                    mode, apkPath);
        if (mode != 0) {
            if (CommonUpdatePresenter.isUseDefaultUI(presenter)) {
                CommonUpdatePresenter.getViewManager(presenter).sendHandlerDownloadTimeout();
            }
        }

    }

    /**
     * Unlike the timeout case, the default failure UI here runs for every mode, including 0. Mode
     * 2 quits after a delay instead of releasing the service.
     */
    @Override
    public void startInstallServiceFailed(int mode, String apkPath) {
        if (CommonUpdatePresenter.getCustomUIListener(presenter) != null)
            CommonUpdatePresenter.getCustomUIListener(presenter).onError(1012,
                    mode, apkPath);

        if (CommonUpdatePresenter.isUseDefaultUI(presenter)) {
            CommonUpdatePresenter.getViewManager(presenter).startInstallServicesFailed(mode);
        }
        if (mode == 2) {
            CommonUpdatePresenter.getViewManager(presenter).quiteAPPDelayed();
        } else {
            CommonUpdateService.getInstance(CommonUpdatePresenter.getContext(presenter)).setRelease();
        }

    }

}
