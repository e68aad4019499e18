/*
 * Notified by downloadFile just before the body is read.
 */
package com.ralsadex.networkapi.download;

public interface DownloadCallback {
    void onStart();
}
