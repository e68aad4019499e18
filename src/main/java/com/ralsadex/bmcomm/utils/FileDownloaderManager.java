/*
 * Starts, pauses, rebinds and clears downloads through one shared FileDownloader implementation
 * fetched in getInstance. startDownLoadFileSingle wraps the caller's FileDownLoaderCallBack in a
 * library listener that forwards only progress, completion and errors.
 */
package com.ralsadex.bmcomm.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class FileDownloaderManager {
    private static FileDownloaderManager instance;
    /**
     * Static and set only in getInstance, so the start, query and pause methods need getInstance
     * to have run first; only clearAllDownLoadTask checks it for null.
     */
    private static FileDownloader fileDownloader;

    private FileDownloaderManager() {
    }

    public static FileDownloaderManager getInstance() {
        if (instance == null) {
            instance = new FileDownloaderManager();
        }
        if (fileDownloader == null) {
            fileDownloader = FileDownloader.getImpl();
        }

        return instance;
    }

    public int  startDownLoadFileSingle(String downloadUrl, String fileSavePath, FileDownLoaderCallBack callBack) {
        // Returns the task id the library gives from start(); pass it to pauseDownLoadTask to
        // pause this download.
        int  downLoadTaskId = fileDownloader.create(downloadUrl)
                .setPath(fileSavePath)
                .setListener(fileDownloadListener(callBack)).start();
        return downLoadTaskId;
    }

    public void clearAllDownLoadTask() {
        if (fileDownloader == null) {
            return;
        }
        fileDownloader.clearAllTaskData();
    }

    public int queryDownloadByUri(String url,String path,FileDownloadListener callBack){
       // Returns the library's result for attaching callBack to an existing task with this url and
       // path; unlike startDownLoadFileSingle, the listener is passed through unwrapped.
       return fileDownloader.replaceListener(url, path,callBack);

    }

    public void pauseDownLoadTask(int id) {
        fileDownloader.pause(id);
    }

    /**
     * Builds a new listener per call, bound to one callback; a null callback turns each event into
     * a no-op, and pending, paused and warn events are never forwarded to it.
     */
    private FileDownloadListener fileDownloadListener(FileDownLoaderCallBack callBack) {
        return new FileDownloadListener() {


            @SuppressWarnings("checkstyle:WhitespaceAround")
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callBack != null) {
                    callBack.progress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (callBack != null) {
                    callBack.completed(task);
                }
            }

            @SuppressWarnings("checkstyle:WhitespaceAround")
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (callBack != null) {
                    callBack.error(task, e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
    }

    public interface FileDownLoaderCallBack {
        void completed(BaseDownloadTask task);

        void error(BaseDownloadTask task, Throwable e);

        void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);
    }


}
