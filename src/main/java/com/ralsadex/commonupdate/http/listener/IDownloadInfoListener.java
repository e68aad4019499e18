/*
 * Callbacks for an APK download's progress and outcomes, each tagged with a mode; downloadComplete
 * returns a boolean to its caller.
 */
package com.ralsadex.commonupdate.http.listener;

public interface IDownloadInfoListener {
    void downloadProgress(int mode, int progress);

    void downloadError(int mode, String apkPath, String message);

    boolean downloadComplete(int mode, String apkPath);

    void cancelDownloaded(int mode, String apkPath);

    void startInstallServiceFailed(int mode, String apkPath);

    void downloadTimeout(int mode, String apkPath);
}
