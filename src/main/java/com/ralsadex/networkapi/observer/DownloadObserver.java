/*
 * Turns a DownloadData stream into status callbacks. The callback is chosen by whether the file
 * matches a stop or delete marker, whether a file is present, and the byte counts. Errors reach
 * onFailure with RxJava2Debug's enhanced stack trace.
 */
package com.ralsadex.networkapi.observer;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.ralsadex.networkapi.download.DownloadApi;
import com.ralsadex.networkapi.download.DownloadData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 文件下载 observer
 */
public abstract class DownloadObserver implements Observer<DownloadData> {


    /**
     * 根据下载数据分发状态
     */
    @Override
    public final void onNext(DownloadData data) {

        // The marker checks run before the null-file test, so a marker file is reported as stop or
        // delete, never as success.
        if (DownloadApi.isStopFile(data.file)) {
            onStop();
        } else if (DownloadApi.isDeleteFile(data.file)) {
            onDelete();
        } else {
            if (data.file != null) {
                onSuccess(data.file);
            } else {
                // Zero downloaded and zero total means start; 512 downloaded with total 0 still
                // counts as progress and gives onProgress(512, 0).
                if (data.downloaded == 0 && data.total == 0) {
                    onStart();
                } else {
                    onProgress(data.downloaded, data.total);
                }
            }
        }
        // The data is recycled after every dispatch, so callbacks receive only its fields and
        // never the object itself.
        data.recycle();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 完成
     */
    public abstract void onSuccess(File file);

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * 下载进度
     */
    public abstract void onProgress(long bytesDownloaded, long totalSize);

    /**
     * 停止下载
     */
    public abstract void onStop();

    /**
     * 删除下载
     */
    public abstract void onDelete();


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(RxJava2Debug.getEnhancedStackTrace(e));
    }

    public abstract void onFailure(Throwable throwable);
}
