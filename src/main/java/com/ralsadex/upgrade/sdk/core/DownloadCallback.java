package com.ralsadex.upgrade.sdk.core;

/**
 * status is one of the 02xx StatusCode download values, such as DOWNLOADING or DOWNLOAD_FINISH.
 */
public interface DownloadCallback {

    /** 下载状态回调：status 为 StatusCode 中的下载状态 **/
    void onDownloadChanged(int status, long downSize, long totalSize, long downloadSpeed);
}
