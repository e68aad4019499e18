/*
 * A Log4a interceptor for the default log that marks each record's tag and message with its level.
 * Every 10000th record, it checks whether the current file, held by the DefaultLogManager
 * singleton, exceeds 10 MB. If so, it points both that manager and its file appender at a new
 * timestamped file. Then, when the directory exceeds 100 MB, it deletes one older file, which must
 * not be a cache file or the new file. intercept returns true for every record.
 */
package com.ralsadex.liblog.interceptor;

import android.util.Log;

import com.ralsadex.liblog.manager.DefaultLogManager;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.interceptor.Interceptor;

/**
 * 拦截器
 *
 * @ClassName DefaultLogInterceptor
 */
public class DefaultLogInterceptor implements Interceptor {

    /**
     * Counts the records seen since the last size check; it is reset to 0 after each check.
     */
    private int currentLogNum = 0;


    @Override
    public boolean intercept(LogData logData) {

        // Any level other than INFO, WARN or ERROR, including VERBOSE, is labelled DEBUG; an INFO
        // record with tag "T" and message "x" becomes " [INFO BEGIN] T " and "x [INFO END]".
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
            if (DefaultLogManager.getInstance().getCurrentLogFile() != null) {

                Log.d("LogInit", "currentLogFile size = " + DefaultLogManager.getInstance().getCurrentLogFile().length() + ", thread is " + Thread.currentThread());

                // 10 * 1024 * 1024 = 10485760 bytes.
                if (DefaultLogManager.getInstance().getCurrentLogFile().length() > 10 * 1024 * 1024) {
                    File defaultFilePath = TLogFileUtils.getDefaultLogDir(TLogManager.getInstance().getContext());

                    // The file name has one-second resolution, so two rotations within the same
                    // second would produce the same path.
                    String currentTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date());

                    String filePath = defaultFilePath.getAbsolutePath() + File.separator + "Android_default_" + currentTime + ".txt";

                    File currentFile = new File(filePath);
                    // The manager's recorded file and the appender path are switched together, so
                    // the next size check measures the file that is actually being written.
                    DefaultLogManager.getInstance().setCurrentLogFile(currentFile);
                    DefaultLogManager.getInstance().getFileAppender().changeLogPath(filePath);

                    long totalSize = TLogFileUtils.getTotalSizeOfFilesInDir(defaultFilePath);
                    if (defaultFilePath.listFiles() != null) {


                        File[] files = defaultFilePath.listFiles();

                        //按时间对文件进行排序，切换下一个文件的时候要删除时间最旧的一个文件
                        Arrays.sort(files, new TLogFileUtils.ComparatorByLastModified());
                        // 100 * 1024 * 1024 = 104857600 bytes; at most one file is removed per
                        // rotation, so the directory can stay above this limit for a while.
                        if (totalSize > 100 * 1024 * 1024) {//100M限制
                            for (int i = 0; i < files.length; i++) {
                                Log.d(TLogManager.TAG, "current file name = " + files[i].getName());
                                if (!files[i].getName().contains("logCache") && !files[i].getName().equals(currentFile.getName())) {//非缓存log才能删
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
}
