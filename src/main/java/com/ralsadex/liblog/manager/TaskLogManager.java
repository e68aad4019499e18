/*
 * Builds and holds the Log4a logger used while a server-issued logging task is active. It writes
 * entries at DEBUG and above to the Android console and to a buffered file in the task log
 * directory. TLogManager.getLogTask calls initTaskLog after releasing the default logger, and
 * TLogManager.release releases this one. Each init first releases any previous logger, then
 * creates a new Log4a and records when the task began in taskBeginTime.
 */
package com.ralsadex.liblog.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.interceptor.TaskLogInterceptor;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.pqpo.librarylog4a.Log4a;
import me.pqpo.librarylog4a.appender.AndroidAppender;
import me.pqpo.librarylog4a.appender.FileAppender;
import me.pqpo.librarylog4a.formatter.DateFileFormatter;
import me.pqpo.librarylog4a.logger.AppenderLogger;

/**
 * task日志管理
 */
public class TaskLogManager {

    private Log4a taskLog;
    private File currentLogFile;
    private FileAppender fileAppender;
    private long taskBeginTime;

    /**
     * 静态内部类实现单例
     */
    private static class TaskLogInstance {
        private static final TaskLogManager INSTANCE = new TaskLogManager();
    }

    public static TaskLogManager getInstance() {
        return TaskLogInstance.INSTANCE;
    }

    public void initTaskLog(Context context) {
        // Releasing first means a repeated task replaces the previous Log4a instead of leaving it
        // open; unlike the other two managers, each call creates a new instance.
        release();
        taskLog = new Log4a();
        // Wall-clock milliseconds at the start of this task, which setTaskBeginTime can overwrite.
        taskBeginTime = System.currentTimeMillis();

        //Android原生输出打印
        int level = Log.DEBUG;
        // The level above is fixed at DEBUG (3) whatever the build type, unlike the default and
        // net-config loggers.
        TaskLogInterceptor logInterceptor = new TaskLogInterceptor();
        AndroidAppender androidAppender = new AndroidAppender.Builder()
                .setLevel(level)
                .addInterceptor(logInterceptor)
                .create();

        File rootFile = TLogFileUtils.getTaskLogDir(context);
        String curTime = new SimpleDateFormat(TLogManager.TIME_FORMAT, Locale.getDefault()).format(new Date());
        // An existing file returned by TLogFileUtils is reused. Otherwise the name is
        // Android_task_ followed by the current time in TIME_FORMAT and ".txt".
        String appenderLogPath = TLogFileUtils.getWriteFile(rootFile.listFiles());
        if (TextUtils.isEmpty(appenderLogPath)) {
            appenderLogPath = rootFile.getAbsolutePath() + File.separator + TLogManager.TASK_LOG_NAME_PRE + curTime + ".txt";
        }
        String appenderCachePath = rootFile.getAbsolutePath() + File.separator + ".logCache";

        currentLogFile = new File(appenderLogPath);

        fileAppender = new FileAppender.Builder(context)
                .setLogFilePath(appenderLogPath) //日志文件路径
                .setLevel(level)  //日志过滤级别，Log.DEBUG = 3
                .addInterceptor(logInterceptor)  //添加日志拦截器
                .setBufferFilePath(appenderCachePath) // 带缓冲时的配置，缓冲文件路径
                .setFormatter(new DateFileFormatter()) // 时间格式
                .setCompress(false) //是否压缩
                .setBufferSize(TLogManager.BUFFER_SIZE) //日志缓冲大小
                .create();

        AppenderLogger appenderLogger = new AppenderLogger.Builder().addAppender(androidAppender).addAppender(fileAppender).create();
        taskLog.setLogger(appenderLogger);
    }

    public File getCurrentLogFile() {
        return currentLogFile;
    }

    public void setCurrentLogFile(File currentLogFile) {
        this.currentLogFile = currentLogFile;
    }

    public FileAppender getFileAppender() {
        return fileAppender;
    }

    public Log4a getTaskLog() {
        return taskLog;
    }

    public long getTaskBeginTime() {
        return taskBeginTime;
    }

    public void setTaskBeginTime(long taskBeginTime) {
        this.taskBeginTime = taskBeginTime;
    }

    /**
     * Only the Log4a instance is released and nulled, while fileAppender and currentLogFile keep
     * their last values.
     */
    public void release() {
        if (taskLog != null) {
            taskLog.release();
            taskLog = null;
        }
    }
}
