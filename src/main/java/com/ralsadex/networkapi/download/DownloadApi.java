/*
 * Downloads a URL into the folder path/storer, under a name derived from the URL, and resumes from
 * a ".temp" file that is renamed once the download is complete. Public entry points return an
 * RxJava Observable<File> that runs on the io scheduler. A static set of in-flight URLs stops the
 * same URL from downloading twice, and each URL is released when its stream emits or ends.
 * downloadFile streams the response body into the temp file and polls an optional DownloadControl
 * between chunks. It reports failure and interruption as the ERROR_FILE, STOP_FILE and DELETE_FILE
 * sentinels rather than throwing.
 */
package com.ralsadex.networkapi.download;

import android.util.Log;

import com.ralsadex.networkapi.BuildConfig;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.HttpErrorHandler;
import com.ralsadex.networkapi.utils.MD5;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadApi extends NetworkApi {
    private static final String TAG = "DownloadApi";
    private static final int MAX_REQUEST = 9;
    private static final int MAX_PERHOST_REQUEST = 3;

    @Override
    protected int getMaxRequest() {
        return MAX_REQUEST;
    }

    @Override
    protected int getMaxRequestsPerHost() {
        return MAX_PERHOST_REQUEST;
    }

    /**
     * These sentinel results are compared only by identity (==), so a real File that happens to
     * have the same path is never mistaken for one.
     */
    static final File ERROR_FILE = new File("$e$1");
    static final File STOP_FILE = new File("$e$2");
    static final File DELETE_FILE = new File("$e$3");

    /**
     * True only for a real file that exists on disk; a null or a sentinel is rejected before
     * exists() is reached.
     */
    public static boolean isCorrectFile(File file) {
        return file != null && file != ERROR_FILE && file != STOP_FILE && file != DELETE_FILE && file.exists();
    }

    public static boolean isErrorFile(File file) {
        return file == ERROR_FILE;
    }

    public static boolean isStopFile(File file) {
        return file == STOP_FILE;
    }

    public static boolean isDeleteFile(File file) {
        return file == DELETE_FILE;
    }

    public static Observable<File> getDownloadObserver(String path, String storer, String url) {
        return getDownloadObserver(path, storer, url, null);
    }

    /**
     * Every failure becomes an emitted ERROR_FILE, so subscribers get an item rather than onError.
     * This covers a null url and the ERROR_FILE check that the full overload turns into an
     * exception.
     */
    public static Observable<File> getDownloadObserverIgnoreError(String path, String storer, String url) {
        if (url == null) {
            return Observable.just(ERROR_FILE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
        return getDownloadObserver(path, storer, url)
                .onErrorReturnItem(ERROR_FILE);
    }

    public static Observable<File> getDownloadObserver(String path, String storer, String url,
                                                       DownloadProgressCallback progressCallback) {
        return getDownloadObserver(path, storer, url, progressCallback, null, null);
    }

    /* package */
    static Observable<File> getDownloadObserver(String path, String storer, String url,
                                                DownloadProgressCallback progressCallback,
                                                DownloadCallback downloadCallback,
                                                DownloadControl downloadControl) {
        // add returns false when the url is already claimed, so a second concurrent request fails
        // at once instead of writing into the same temp file.
        if (!downloadingSet.add(url)) {
            return Observable.<File>error(new RuntimeException("it's downloading url:" + url))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
        File file = getDownloadFile(path, storer, url);

        // An already finished file short-circuits the request; the claim is released here because
        // no stream will release it.
        if (file != null) {
            downloadingSet.remove(url);
            return Observable.just(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }

        downloadingSet.add(url);

        // The Range value comes from the temp file's current size, so an interrupted download
        // resumes where it stopped.
        String folder = path + "/" + storer;
        String name = getFileName(url);
        String range = getRange(folder, name);

        DownloadApi downloadApi = DownloadApi.getInstance();

        return downloadApi.getRetrofit(DownloadService.class)
                .create(DownloadService.class)
                .getBody(range, url)
                .compose(downloadApi.applyDownloadSchedulers(folder, name, url, progressCallback, downloadCallback, downloadControl))
                .doOnNext(downloadedFile -> {
                    if (isErrorFile(downloadedFile)) {
                        throw new RuntimeException("download savefile error:" + url);
                    }
                });

    }

    /**
     * Both doOnNext and doFinally release the url's claim. doOnNext does it as soon as a result is
     * emitted, so isDownloading is already false when subscribers see the file. doFinally covers
     * error, completion and disposal.
     */
    private ObservableTransformer<ResponseBody, File> applyDownloadSchedulers(String folder, String name, String url,
                                                                              DownloadProgressCallback progressCallback,
                                                                              DownloadCallback downloadCallback,
                                                                              DownloadControl downloadControl) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(getAppErrorHandler())
                .map(response -> download(response, folder, name, url, progressCallback, downloadCallback, downloadControl))
                .doOnNext(file -> downloadingSet.remove(url))
                .doFinally(() -> downloadingSet.remove(url))
                .onErrorResumeNext(new HttpErrorHandler<>(this));
    }

    /**
     * Concurrent set of URLs claimed by a running download, shared by every caller in the process.
     */
    private static final Set<String> downloadingSet = new CopyOnWriteArraySet<>();

    public static boolean isDownloading(String url) {
        if (url == null) {
            return false;
        }
        return downloadingSet.contains(url);
    }

    /**
     * Example: ".../music/song.mp3" gives the last segment "/song.mp3" and the extension ".mp3",
     * so the name is MD5.getStringMD5(url) + ".mp3". A URL with no slash, or with no dot after its
     * last slash, gets the MD5 string alone.
     */
    private static String getFileName(String url) {
        if (!url.contains("/")) {
            return MD5.getStringMD5(url);
        }
        String substring = url.substring(url.lastIndexOf("/"));
        if (!substring.contains(".")) {
            return MD5.getStringMD5(url);
        }
        return MD5.getStringMD5(url) + substring.substring(substring.lastIndexOf("."));
    }

    /**
     * Example: a 1000-byte temp file gives "bytes=1000-". Null means no partial data, and Retrofit
     * then sends no Range header.
     */
    private static String getRange(String folder, String name) {
        File file = new File(folder, name + ".temp");
        if (file.exists()) {
            return "bytes=" + file.length() + "-";
        }
        return null;
    }

    /**
     * Returns the finished file's length if it exists, else the temp file's length, else 0.
     */
    public static long getDownloadedSize(String path, String storer, String url) {
        File file = getDownloadFile(path, storer, url);
        if (file != null) {
            return file.length();
        }
        file = new File(path + "/" + storer, getFileName(url) + ".temp");
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    private static File download(ResponseBody responseBody, String folder, String name, String url,
                                 DownloadProgressCallback progressCallback,
                                 DownloadCallback downloadCallback,
                                 DownloadControl downloadControl) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, "download thread: " + Thread.currentThread().getName());
        }

        // An existing final file is returned as is, and the response body is not read.
        File file = new File(folder, name);
        if (file.exists()) {
            Log.w(TAG, "file exits, check the file before download !!!!!!!!!!!!!!!! " + url);
            return file;
        }

        if ((file.getParentFile()) != null
                && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The claim may already have been released, for example by doFinally after the subscriber
        // disposed. The body is then dropped and ERROR_FILE is returned.
        if (!isDownloading(url)) {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "download cancel in download");
            }
            return ERROR_FILE;
        }

        File fileTemp = new File(folder, name + ".temp");

        return downloadFile(responseBody, file, fileTemp, url, progressCallback, downloadCallback, downloadControl);

    }

    /**
     * Streams the body into fileTemp and renames it to file only after a complete read. The
     * finally block closes the sink and source on every path, including the early sentinel
     * returns. A stop or delete leaves the temp file in place.
     */
    private static File downloadFile(ResponseBody responseBody, File file, File fileTemp, String url,
                                     DownloadProgressCallback progressCallback,
                                     DownloadCallback downloadCallback,
                                     DownloadControl downloadControl) {
        BufferedSource source = null;
        BufferedSink sink = null;
        long contentLength;
        try {

            try {
                contentLength = responseBody.contentLength();
                source = responseBody.source();

                long startPos = 0;

                // A non-empty temp file means the request carried a Range header, so new bytes are
                // appended after startPos; otherwise the temp file is written from the start.
                if (fileTemp.length() > 0) {
                    startPos = fileTemp.length();
                    sink = Okio.buffer(Okio.appendingSink(fileTemp));
                } else {
                    sink = Okio.buffer(Okio.sink(fileTemp));
                }

                // The control is polled before onStart, before reading, after each chunk and after
                // the loop.
                File stopFile = interceptFile(downloadControl);

                if (stopFile != null) {
                    return stopFile;
                }

                if (downloadCallback != null) {
                    downloadCallback.onStart();
                }

                if (progressCallback != null) {
                    // contentLength counts only this response's bytes, so startPos is added to the
                    // total. With 1000 bytes already in the temp file and a 4000-byte response,
                    // progress reads 1000 of 5000.
                    progressCallback.onProgress(startPos, contentLength + startPos);
                }

                Buffer sinkBuffer = new Buffer();
                long bytesRead = 0;

                long time = System.currentTimeMillis();

                stopFile = interceptFile(downloadControl);

                if (stopFile != null) {
                    return stopFile;
                }

                // Each pass reads at most 8192 bytes; read returns -1 at end of stream.
                for (long read; (read = source.read(sinkBuffer, 8192L)) != -1; ) {

                    stopFile = interceptFile(downloadControl);

                    if (stopFile != null) {
                        return stopFile;
                    }

                    bytesRead += read;
                    sink.write(sinkBuffer, read);
                    if (progressCallback != null) {
                        // Progress is reported at most once per 500 ms inside the loop. The call
                        // after the loop reports the exact final count.
                        if (System.currentTimeMillis() - time > 500) {
                            time = System.currentTimeMillis();
                            progressCallback.onProgress(bytesRead + startPos, contentLength + startPos);
                        }
                    }
                }
                stopFile = interceptFile(downloadControl);
                if (stopFile != null) {
                    return stopFile;
                }
                // The temp file is renamed only when this response delivered exactly contentLength
                // bytes, or when the length is unknown (-1). On a mismatch it stays for a later resume.
                if (contentLength == -1 || bytesRead == contentLength) {
                    if (progressCallback != null) {
                        progressCallback.onProgress(bytesRead + startPos, contentLength + startPos);
                    }

                    // If the rename fails, the temp file stays, so the next attempt requests a
                    // Range starting from its full length.
                    if (fileTemp.renameTo(file)) {
                        return file;
                    } else {
                        Log.e(TAG, "error fileTemp renameTo file: " + fileTemp.getAbsolutePath());
                        return ERROR_FILE;
                    }
                } else {
                    Log.e(TAG, "error: " + contentLength + "-" + bytesRead);
                    return ERROR_FILE;
                }
            } catch (Exception e) {
                // Any exception, including an I/O error mid-stream, ends at the final ERROR_FILE
                // return. Bytes already written stay in the temp file for a later resume.
                Log.e(TAG, "downloadFile: " + url, e);
            }
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ERROR_FILE;
    }

    /**
     * Stop wins over delete when both flags are set. A null control never interrupts a download.
     */
    private static File interceptFile(DownloadControl downloadControl) {
        if (downloadControl != null && downloadControl.isStop()) {
            return STOP_FILE;
        }

        if (downloadControl != null && downloadControl.isDelete()) {
            return DELETE_FILE;
        }
        return null;
    }

    public static String getDownloadPath(String path, String storer) {
        if (storer == null || path == null) {
            return null;
        }
        return path + "/" + storer;
    }

    public static String getDownloadFilePath(String path, String storer, String url) {
        if (url == null || storer == null || path == null) {
            return null;
        }
        return path + "/" + storer + "/" + getFileName(url);
    }

    public static File getDownloadFile(String path, String storer, String url) {
        return getDownloadFile(getDownloadFilePath(path, storer, url));
    }

    /* package */
    static File getDownloadTempFile(String path, String storer, String url) {
        return getDownloadFile(getDownloadFilePath(path, storer, url) + ".temp");
    }

    /**
     * Returns the File only if it exists on disk; a null path or a missing file gives null.
     */
    public static File getDownloadFile(String fullFilePath) {
        if (fullFilePath == null) {
            return null;
        }
        File file = new File(fullFilePath);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * DownloadApi lazily.
     */
    private static class Holder {
        private static DownloadApi HOLDER = new DownloadApi();
    }

    public static DownloadApi getInstance() {
        return Holder.HOLDER;
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        // Passes each request on unchanged.
        return chain -> {
            Request request = chain.request().newBuilder().build();
            return chain.proceed(request);
        };
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // Identity mapping that only logs the thread in debug builds; applyDownloadSchedulers
        // applies it before download.
        return response -> {
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "response:   thread:" + Thread.currentThread().getName());
            }
            return response;
        };
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable throwable) {
        return null;
    }

    @Override
    protected boolean logBody() {
        return false;
    }

    @Override
    public String getDevelop() {
        return "http://a";
    }

    @Override
    public String getFormal() {
        return "http://a";
    }

    @Override
    public String getPreRelease() {
        return "http://a";
    }

    @Override
    public String getTest() {
        return "http://a";
    }

}
