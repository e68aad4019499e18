package com.ralsadex.commonupdate.update.listener;

import com.ralsadex.upgrade.sdk.core.QueryResult;

/**
 * The host's own update UI: told of each step of the self-update flow in place of the default
 * dialog.
 */
public interface ICustomUIListener {
    void onStartRequest();

    /** @param info the offered update, or null when the app is already the newest version */
    void onRequestSuccess(QueryResult.UpdateInfo info);

    void onStartDownload(int mode, boolean supportCancel);

    void onStartInstall(int mode);

    void onInstalling(int mode);

    void onInstallFinish(int mode);

    void onSilenceUpdateStart();

    void onDownloadProgress(int mode, int progress);

    void onDownloadComplete(int mode, String localPath);

    void onError(int errorCode, int mode, String extra);

    void isRunning(int status);

    void onShowUpdateDialog(boolean forceUpdate, String description);

    void onDownloadCancel(int mode, String localPath);

    void onRequestInstallPermission(boolean mandatory, String description);
}
