/*
 * Callback for an image download, given either the result of type T or a failure message.
 */
package com.ralsadex.bmcomm.webview.js;

/**
 * 图片下载的回调
 *
 * @param <T>
 */
public interface DownloadImageListener<T> {
    void onSuccess(T result);

    void onFailed(String message);
}
