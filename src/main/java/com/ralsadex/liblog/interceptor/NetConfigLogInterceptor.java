/*
 * Marks each net-config record's tag and message with its level, in the same way as the default
 * interceptor. Every 10000 records, it rotates to a new timestamped file once the current file,
 * held by NetConfigLogManager, exceeds 10 MB. Old files are never pruned, so this directory grows
 * without a cap.
 */
package com.ralsadex.liblog.interceptor;

import android.util.Log;

import com.ralsadex.liblog.manager.NetConfigLogManager;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.interceptor.Interceptor;

/**
 * 拦截器
 *
 * @ClassName NetConfigLogInterceptor
 */
public class NetConfigLogInterceptor implements Interceptor {
    /**
     * Counts the records since the last size check; it is reset to 0 after each check.
     */
    private int currentLogNum = 0;

    @Override
    public boolean intercept(LogData logData) {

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
        // Reading the file length only every 10000 records keeps file-system calls off most log
        // writes.
        if (currentLogNum >= 10000) {//次数够一万次了才检测一次size，太频繁大小没啥变化
            if (NetConfigLogManager.getInstance().getCurrentLogFile() != null) {
                if (NetConfigLogManager.getInstance().getCurrentLogFile().length() > 10 * 1024 * 1024) {
                    File netConfigFilePath = TLogFileUtils.getNetConfigLogDir(TLogManager.getInstance().getContext());

                    String currentTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date());

                    String filePath =  netConfigFilePath.getAbsolutePath() + File.separator + "Android_netconfig_" + currentTime + ".txt";
                    // The manager and its appender are updated together so that later checks
                    // measure the new file.
                    NetConfigLogManager.getInstance().setCurrentLogFile(new File(filePath));
                    NetConfigLogManager.getInstance().getFileAppender().changeLogPath(filePath);
                }
            }

            //每实现一次重置为0
            currentLogNum = 0;
        }

        return true;
    }
}
