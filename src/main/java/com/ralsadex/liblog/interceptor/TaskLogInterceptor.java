/*
 * Handles task-log records. Like the default interceptor, it tags each record, rotates the file at
 * 10 MB, and prunes one old file when the directory exceeds 100 MB. It also uploads the task logs
 * in two cases: by time, once more than taskTime seconds have passed since TaskLogManager's begin
 * time, and by size, once the task directory exceeds taskSize. A successful upload deletes the
 * task directory and re-initializes the task log. intercept is synchronized, so its counter and
 * checks are serialized per instance, but the upload callbacks clear sizeTaskBegin from outside
 * that lock.
 */
package com.ralsadex.liblog.interceptor;

import android.util.Log;

import com.ralsadex.liblog.TLog;
import com.ralsadex.liblog.bean.UploadSucBean;
import com.ralsadex.liblog.http.ResultCallback;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.manager.TaskLogManager;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.interceptor.Interceptor;

import okhttp3.Request;

/**
 * 拦截器
 *
 * @ClassName TaskLogInterceptor
 */
public class TaskLogInterceptor implements Interceptor {

    private int currentLogNum = 0;

    /**
     * Blocks repeated size-triggered uploads until an upload callback clears it; the
     * time-triggered path neither checks nor sets it.
     */
    private boolean sizeTaskBegin = false;//当前size任务是否开始执行

    @Override
    public synchronized boolean intercept(LogData logData) {

        long timeBegin = System.currentTimeMillis();
        // taskTime is in seconds and -1 turns the timer off; with 300, an upload fires on the
        // first record that arrives more than 300000 ms after the begin time.
        if (TLogManager.getInstance().taskTime != -1) {//只有传了taskTime才启动定时器
            long duration = timeBegin - TaskLogManager.getInstance().getTaskBeginTime();
            if (duration > TLogManager.getInstance().taskTime * 1000L) {
                Log.d(TLogManager.TAG, "======== time task execute =======");
                uploadFiles();
                // The timer restarts as soon as the upload starts, whatever its outcome, so a
                // failed upload is retried only after another full interval.
                TaskLogManager.getInstance().setTaskBeginTime(System.currentTimeMillis());
            }
        }

        // Unlike rotation, this size sum over the directory runs on every record.
        checkFileSize();

        String levelStr = "DEBUG";
        if (logData.logLevel == Log.INFO) {
            levelStr = "INFO";
        } else if (logData.logLevel == Log.WARN) {
            levelStr = "WARN";
        } else if (logData.logLevel == Log.ERROR) {
            levelStr = "ERROR";
        }
        logData.tag = " [" + levelStr + " BEGIN] " + logData.tag + " ";
        logData.msg = logData.msg + " [" + levelStr + " END]";


        currentLogNum++;
        if (currentLogNum >= 10000) {//次数够一万次了才检测一次size，太频繁大小没啥变化
            if (TaskLogManager.getInstance().getCurrentLogFile() != null) {
                if (TaskLogManager.getInstance().getCurrentLogFile().length() > 10 * 1024 * 1024) {
                    File taskFilePath = TLogFileUtils.getTaskLogDir(TLogManager.getInstance().getContext());

                    String currentTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date());

                    String filePath =  taskFilePath.getAbsolutePath() + File.separator + "Android_task_" + currentTime + ".txt";
                    File currentFile = new File(filePath);
                    TaskLogManager.getInstance().setCurrentLogFile(currentFile);
                    TaskLogManager.getInstance().getFileAppender().changeLogPath(filePath);

                    long totalSize = TLogFileUtils.getTotalSizeOfFilesInDir(taskFilePath);
                    if (taskFilePath.listFiles() != null) {
                        File[] files = taskFilePath.listFiles();

                        //按时间对文件进行排序，切换下一个文件的时候要删除时间最旧的一个文件
                        Arrays.sort(files, new TLogFileUtils.ComparatorByLastModified());
                        if (totalSize > 100 * 1024 * 1024) {//100M限制
                            for (int i = 0; i < files.length; i++) {
                                Log.d(TLogManager.TAG, "current file name = " + files[i].getName());
                                if (!files[i].getName().contains("logCache") && !files[i].getName().equals(currentFile.getName())) {
                                    TLogFileUtils.deleteDir(files[i]);
                                    break;
                                }
                            }
                        }

                    }
                }
            }

            //每实现一次重置为0
            currentLogNum = 0;
        }

        return true;
    }

    /**
     * Compares the directory total with taskSize, in the units TLogFileUtils reports. It starts at
     * most one size-triggered upload at a time.
     */
    private void checkFileSize() {

        File fileSizePath = TLogFileUtils.getTaskLogDir(TLogManager.getInstance().getContext());
        long totalSize = TLogFileUtils.getTotalSizeOfFilesInDir(fileSizePath);
        if (totalSize > TLogManager.getInstance().taskSize && !sizeTaskBegin) {
            Log.d(TLogManager.TAG, "======== size task execute =======");
            sizeTaskBegin = true;
            uploadFiles();
        }
    }

    private void uploadFiles() {
        // 258: task日志的上报类型
        List<File> uploadFiles = TLogFileUtils.getUploadFiles(258);
        // The outcome arrives through ResultCallback; both branches clear sizeTaskBegin so that a
        // later size check can trigger again.
        TLogManager.getInstance().uploadFile(uploadFiles, "task", new ResultCallback<UploadSucBean>() {
            @Override
            public void onError(Request request, Exception e) {
                sizeTaskBegin = false;
            }

            @Override
            public void onResponse(UploadSucBean response) {


                //上报success后才删除task文件
                File taskFilePath = TLogFileUtils.getTaskLogDir(TLogManager.getInstance().getContext());
                // Deletes the whole task directory, and initTaskLog then sets up a fresh task log
                // so that logging continues.
                TLogFileUtils.deleteDir(taskFilePath);

                TaskLogManager.getInstance().initTaskLog(TLogManager.getInstance().getContext());

                TLog.i(TLogManager.TAG, "上报task日志结果：" + "filePath = " + response.getFileName() + ", fileId = " + response.getFileId() + ", uelPrefix = " + response.getUelPrefix());

                // Cleared only after cleanup, so no new size upload can start while files are
                // still being deleted.
                sizeTaskBegin = false;
            }
        });
    }
}
