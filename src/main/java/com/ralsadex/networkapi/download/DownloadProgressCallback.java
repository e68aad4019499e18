/*
 * Receives bytes saved so far and the expected total, both including resumed bytes.
 */
package com.ralsadex.networkapi.download;

public interface DownloadProgressCallback {
    void onProgress(long downloaded, long total);
}
