/*
 * Turns an update check result into one of several prompts and tracks the matching download
 * through UpdateManager. checkUpdate stores the result in updateInfo, which every download-state
 * helper reads, so download state is unknown until a check has returned. register adds one
 * download listener that reports progress, pause, completion and failure to the view, and
 * unregister removes it. Upgrade levels 2, 3 and 4 pick the prompt, and a stored day stamp limits
 * some prompts to once per day.
 */
package unnamed;

import android.util.Log;

import com.ixralor.main.R;

import java.util.Calendar;

public class UpdatePresenter implements UpdateContract.Presenter {
    private UpdateContract.View2 view;
    private UpdateManager.UpdateListener listener;
    /**
     * Last check result; null until checkUpdate's callback runs, and while null isDownloading and
     * isDownloaded return false.
     */
    private UpgradeInfo updateInfo;

    public UpdatePresenter(UpdateContract.View2 view) {
        this.view = view;
    }

    @Override
    public void checkUpdate(final boolean show, final boolean isNewDay, final boolean toastUnNewDay) {
        Log.v("CheckUpdatePresenter", "checkUpdate");
        UpdateManager.getInstance().checkUpdate(new UpdateManager.UpdateCallback() {
            @Override
            public void onUpdateAvailable(final UpgradeInfo result) {
                // Stored first because isDownloading and isDownloaded below read updateInfo, not
                // result.
                updateInfo = result;
                if (show) {
                    // With show set, level 2 reports the latest version and level 3 picks among
                    // progress, finished download and new-version prompt. Level 4 prompts at most
                    // once per day, and any other level reports the latest version only when
                    // toastUnNewDay is set.
                    int level = result.getUpgradeLevel();
                    if (2 == level) {
                        view.showLatestVersion();
                    } else if (3 == level) {
                        if (isDownloading()) {
                            view.showUpdateStart();
                        } else if (isDownloaded()) {
                            view.hideUpdateStart();
                            String url = updateInfo.getUrl();
                            UpdateInfoBean bean = UpdateManager.getInstance().getDownloadInfo(url);
                            view.showDownloadState(bean);
                        } else {
                            UpgradeFile upgradeFile = new UpgradeFile();
                            upgradeFile.setVersionCode(updateInfo.getVersionCode());
                            upgradeFile.setVersionName(updateInfo.getVersionName());
                            upgradeFile.setDescription(updateInfo.getDescription());
                            view.showNewVersion(upgradeFile);
                        }
                    } else if (4 == level) {
                        if (isDownloading()) {
                            // Uses the isNewDay argument here, while the branches below call
                            // isNewDay(), which also records today's stamp.
                            if (!isNewDay) {
                                view.showRetryDialog();
                            }
                        } else if (isDownloaded()) {
                            // isNewDay() writes the day stamp when it returns true, so a later
                            // check on the same day skips this prompt.
                            if (isNewDay()) {
                                UpgradeFile upgradeFile = new UpgradeFile();
                                upgradeFile.setVersionCode(updateInfo.getVersionCode());
                                upgradeFile.setVersionName(updateInfo.getVersionName());
                                upgradeFile.setDescription(updateInfo.getDescription());
                                view.showSilentUpdate(upgradeFile);
                            }
                        } else {
                            if (isNewDay()) {
                                UpgradeFile upgradeFile = new UpgradeFile();
                                upgradeFile.setVersionCode(updateInfo.getVersionCode());
                                upgradeFile.setVersionName(updateInfo.getVersionName());
                                upgradeFile.setDescription(updateInfo.getDescription());
                                view.showUpgradeDialog(upgradeFile);
                            }
                        }
                    } else {
                        if (toastUnNewDay) {
                            view.showLatestVersion();
                        }
                    }
                } else {
                    //静默
                    if (isDownloading()) {
                        // In the silent path, reached for any level, a running download shows the
                        // retry dialog only when isNewDay is false. The branches below offer the
                        // silent update for a finished download and the upgrade dialog otherwise,
                        // with no day limit.
                        if (!isNewDay) {
                            view.showRetryDialog();
                        }
                    } else if (isDownloaded()) {
                        UpgradeFile upgradeFile = new UpgradeFile();
                        upgradeFile.setVersionCode(updateInfo.getVersionCode());
                        upgradeFile.setVersionName(updateInfo.getVersionName());
                        upgradeFile.setDescription(updateInfo.getDescription());
                        view.showSilentUpdate(upgradeFile);
                    } else {
                        UpgradeFile upgradeFile = new UpgradeFile();
                        upgradeFile.setVersionCode(updateInfo.getVersionCode());
                        upgradeFile.setVersionName(updateInfo.getVersionName());
                        upgradeFile.setDescription(updateInfo.getDescription());
                        view.showUpgradeDialog(upgradeFile);
                    }
                }

            }

            @Override
            public void onFailure() {
                // A failed check is shown only when toastUnNewDay is set; otherwise it passes
                // silently.
                if (toastUnNewDay) {
                    view.showCheckFailed();
                }
            }
        });
    }

    /**
     * 注册监听
     */
    @Override
    public void register() {
        // Creates and registers the listener once; later calls do nothing until unregister clears
        // it.
        if (listener == null) {
            listener = new UpdateManager.UpdateListener() {
                @Override
                public void onDownloading(String url, String path, int max, final String speed) {
                    view.showDownloading(url, 100, max, speed);
                }

                @Override
                public void onPaused(String url) {
                    if (view.getContext() != null) {
                        view.showMessage(view.getContext().getString(R.string.update_paused));
                    }
                }

                @Override
                public void onCompleted(String url, String md5) {
                    UpdateInfoBean bean = UpdateManager.getInstance().getDownloadInfo(url);
                    // The update-start indicator is hidden only for level 3 results; the download
                    // state is shown for any level.
                    if (isUpdatable(updateInfo)) {
                        view.hideUpdateStart();
                    }
                    view.showDownloadState(bean);
                }

                @Override
                public void onFailed(String url) {
                    // Without a check result the view is not reset; only the failure message is
                    // shown.
                    if (updateInfo != null) {
                        if (3 == updateInfo.getUpgradeLevel()) {
                            view.hideUpdateStart();
                        }
                        view.resetState();
                    }
                    if (view.getContext() != null) {
                        view.showMessage(view.getContext().getString(R.string.update_download_failed));
                    }
                }
            };
            // UpdateManager is initialised with the view's Context before the listener is added.
            UpdateManager.getInstance().init(view.getContext());
            UpdateManager.getInstance().addListener(listener);
        }
    }

    private boolean isUpdatable(UpgradeInfo info) {
        return (info != null) && (3 == info.getUpgradeLevel());
    }

    @Override
    public void onConfirm(boolean confirm) {
        if (confirm) {
            // A confirmed update starts a download unless one is already running for the same url;
            // the retry dialog is shown either way.
            if (updateInfo != null && !isDownloading()) {
                saveUpdateRecord(updateInfo);
            }
            view.showRetryDialog();
        }
    }

    /**
     * Builds a new record with the url as name and the file name as path, leaves state at its
     * default 0, and hands the record to UpdateManager to download.
     */
    private void saveUpdateRecord(UpgradeInfo result) {
        String url = result.getUrl();
        UpdateInfoBean bean = new UpdateInfoBean();
        String path = result.getFileName();
        bean.setName(url);
        bean.setPath(path);
        UpdateManager.getInstance().startDownload(bean);
    }

    @Override
    public void unregister() {
        if (listener != null) {
            UpdateManager.getInstance().removeListener(listener);
            listener = null;
        }
    }

    @Override
    public void restoreDownload(boolean isStart) {
        // Shows the stored download state only when asked to and after a check has produced a
        // result.
        if (isStart && updateInfo != null && view != null) {
            String url = updateInfo.getUrl();
            UpdateInfoBean bean = UpdateManager.getInstance().getDownloadInfo(url);
            view.showDownloadState(bean);
        }
    }

    @Override
    public void onRetry() {
        if (isDownloading()) {
            view.showRetryDialog();
        }
    }

    @Override
    public void onCheckResult(boolean check) {
        if (check) {
            view.showUpdateStart();
        } else {
            view.hideUpdateStart();
        }
    }

    @Override
    public void onDismiss() {
        // Dismissing hides the update-start indicator only while a download is running.
        if (isDownloading()) {
            view.hideUpdateStart();
        }
    }

    @Override
    public void resumeDownload() {
        // Same start condition as onConfirm, but without showing the retry dialog.
        if (updateInfo != null && !isDownloading()) {
            saveUpdateRecord(updateInfo);
        }
    }

    /**
     * Returns true at most once per stored day. When the stored value is 0 or more than 86400000
     * ms have passed since it, it stores the current time rounded down to a multiple of 86400000,
     * the start of the UTC day. Example: now 129600000 gives offset 43200000 and stamp 86400000,
     * so the next true needs now above 172800000.
     */
    private boolean isNewDay() {
        long nowTimeLong = System.currentTimeMillis();// 现在毫秒数
        long lastTimeLong = PreferenceStore.getLong("last_millis");// 上次保存的毫秒数
        Calendar.getInstance().getTime();
        Log.d("CheckUpdatePresenter", "isNewDay currentMillis = " + nowTimeLong + ", lastMillis = " + lastTimeLong);

        //24 * 60 * 60 * 1000
        if (0 == lastTimeLong || (nowTimeLong > lastTimeLong + 86400000)) {
            long OFFSET = nowTimeLong % 86400000;
            Log.d("CheckUpdatePresenter", "isNewDay OFFSET = " + OFFSET);
            lastTimeLong = nowTimeLong - OFFSET;
            PreferenceStore.putLong("last_millis", lastTimeLong);
            return true;
        }
        return false;
    }

    /**
     * A download counts as finished when its record for the checked url has state 3; no result or
     * no record gives false.
     */
    private boolean isDownloaded() {
        if (updateInfo != null) {
            String url = updateInfo.getUrl();
            UpdateInfoBean bean = UpdateManager.getInstance().getDownloadInfo(url);
            if (bean != null && 3 == bean.getState()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as isDownloaded, with state 1 meaning a download is in progress.
     */
    public boolean isDownloading() {
        if (updateInfo != null) {
            String url = updateInfo.getUrl();
            UpdateInfoBean bean = UpdateManager.getInstance().getDownloadInfo(url);
            if (bean != null && 1 == bean.getState()) {
                return true;
            }
        }
        return false;
    }
}
