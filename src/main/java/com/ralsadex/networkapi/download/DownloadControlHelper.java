/*
 * Wraps a DownloadControl in an Observable of DownloadData events for one url. Subscribing
 * installs a Control whose start, stop and delete act at once when the url has no claimed
 * download. While a download runs, they set flags that DownloadApi.downloadFile reads between
 * chunks instead. The download's start, progress and result events all go through one emitter. A
 * DELETE_FILE result removes the temp or finished file, and disposal cancels the running download
 * and clears the DownloadData pool.
 */
package com.ralsadex.networkapi.download;

import android.util.Log;

import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DownloadControlHelper {

    public static Observable<DownloadData>
    createDownloadObservable(final String path, final String storer,
                             final String url,
                             final DownloadControl control
    ) {
        // One-element array, so the lambdas can store the running download's Disposable and
        // doFinally can dispose it.
        final Disposable[] disposables = new Disposable[1];

        // Nothing downloads on subscribe; the first control.start() call reaches onStart. LATEST
        // backpressure keeps only the newest undelivered event.
        return Flowable.create((FlowableOnSubscribe<DownloadData>) emitter -> {

            control.setControl(new DownloadControl.Control() {
                @Override
                public void onStop() {
                    // When idle, STOP_FILE is emitted at once. While downloading, the flag makes
                    // downloadFile return STOP_FILE, which then arrives through onSuccess.
                    if (!DownloadApi.isDownloading(url)) {
                        DownloadData data = DownloadData.obtain();
                        data.file = DownloadApi.STOP_FILE;
                        emitter.onNext(data);
                    } else {
                        control.setStop();
                    }
                }

                @Override
                public void onDelete() {
                    // When idle, DELETE_FILE is emitted at once so doOnNext deletes the files.
                    // While downloading, the flag makes downloadFile return DELETE_FILE instead.
                    if (!DownloadApi.isDownloading(url)) {
                        DownloadData data = DownloadData.obtain();
                        data.file = DownloadApi.DELETE_FILE;
                        emitter.onNext(data);
                    } else {
                        control.setDelete();
                    }
                }

                @Override
                public void onStart() {
                    // When idle, the flags are reset and a new download begins. While one is
                    // running, only an already finished file is emitted; otherwise the call does
                    // nothing.
                    if (!DownloadApi.isDownloading(url)) {
                        control.setStart();
                        download(path, storer, url, control, disposables, emitter);
                    } else {
                        File file = DownloadApi.getDownloadFile(path, storer, url);
                        if (file != null) {
                            DownloadData data = DownloadData.obtain();
                            data.file = file;
                            emitter.onNext(data);
                        }
                    }
                }
            });

        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(downloadData -> {
                    // The temp file is preferred and the finished file is the fallback. A failed
                    // delete throws, which ends the stream with an error.
                    if (DownloadApi.isDeleteFile(downloadData.file)) {
                        File file = DownloadApi.getDownloadTempFile(path, storer, url);

                        if (file == null) {
                            file = DownloadApi.getDownloadFile(path, storer, url);
                        }
                        if (file != null) {
                            if (!file.delete()) {
                                throw new RuntimeException("delete file error! " + url);
                            }
                        } else {
                            Log.w("DownloadApi","delete file failed, download not started!");
                        }
                    }
                })
                .doFinally(() -> {
                    // Clears the static pool shared by every stream, then cancels the in-flight
                    // download if one is still active.
                    DownloadData.recycleAll();
                    if (disposables[0] != null && !disposables[0].isDisposed()) {
                        disposables[0].dispose();
                        disposables[0] = null;
                    }
                })
                .toObservable();

    }

    /**
     * Maps progress to downloaded/total, onStart to an empty DownloadData, and the result File,
     * including a sentinel, to data.file. A failure ends the whole stream through emitter.onError.
     */
    private static void download(String path, String storer, String url, DownloadControl control, Disposable[] disposables, FlowableEmitter<DownloadData> emitter) {
        DownloadApi.getDownloadObserver(path, storer, url, (downloaded, total) -> {
            DownloadData data = DownloadData.obtain();
            data.downloaded = downloaded;
            data.total = total;
            emitter.onNext(data);
        }, () -> emitter.onNext(DownloadData.obtain()), control)
                .doOnSubscribe(disposable -> disposables[0] = disposable)
                .subscribe(new BaseResultObserver<File>() {
                    @Override
                    public void onSuccess(File file) {
                        DownloadData data = DownloadData.obtain();
                        data.file = file;
                        emitter.onNext(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        emitter.onError(t);
                    }
                });
    }

}
