/*
 * Builds and holds one Log4a logger for general app logging, which sends each entry both to the
 * Android console and to a buffered text file in the default log directory. initDefaultLog must
 * run before getDefaultLog is used. TLogManager calls it from init and again from its own release.
 * release here disposes the logger and nulls it, so the next init creates a fresh one. The level
 * depends on TLogManager's build type, so TLogManager.init must set that first.
 */
package com.ralsadex.liblog.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.interceptor.DefaultLogInterceptor;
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
 * 默认日志管理
 */
public class DefaultLogManager {

    private Log4a defaultLog;
    private File currentLogFile;
    private FileAppender fileAppender;

    /**
     * 静态内部类实现单例
     */
    private static class DefaultLogInstance {
        /**
         * Created once, on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final DefaultLogManager INSTANCE = new DefaultLogManager();
    }

    public static DefaultLogManager getInstance() {
        return DefaultLogInstance.INSTANCE;
    }

    public void initDefaultLog(Context context) {
        // A new logger is made only on first use or after release; otherwise the existing one gets
        // a new logger attached below.
        if (defaultLog == null) {
            defaultLog = new Log4a();
        }

        //Android原生输出打印
        int level;
        // A "formal" build keeps WARN and above (level 5); any other build type, null included,
        // keeps DEBUG and above (level 3).
        if ("formal".equals(TLogManager.getInstance().getBuildType())) {
            level = Log.WARN;
        } else {
            level = Log.DEBUG;
        }
        DefaultLogInterceptor logInterceptor = new DefaultLogInterceptor();
        AndroidAppender androidAppender = new AndroidAppender.Builder()
                .setLevel(level)
                .addInterceptor(logInterceptor)
                .create();

        File rootFile = TLogFileUtils.getDefaultLogDir(context);
        String curTime = new SimpleDateFormat(TLogManager.TIME_FORMAT, Locale.getDefault()).format(new Date());
        // An existing file chosen by TLogFileUtils is reused. When it returns null or an empty
        // path, a new name is built from the prefix and the current time in TIME_FORMAT, as in
        // Android_default_<time>.txt.
        String defaultLogPath = TLogFileUtils.getWriteFile(rootFile.listFiles());
        if (TextUtils.isEmpty(defaultLogPath)) {
            defaultLogPath = rootFile.getAbsolutePath() + File.separator + TLogManager.DEFAULT_LOG_NAME_PRE + curTime + ".txt";
        }
        String defaultCachePath = rootFile.getAbsolutePath() + File.separator + ".logCache";

        currentLogFile = new File(defaultLogPath);

        fileAppender = new FileAppender.Builder(context)
                .setLogFilePath(defaultLogPath) //日志文件路径
                .setLevel(level)  //日志过滤级别，Log.DEBUG = 3
                .addInterceptor(logInterceptor)  //添加日志拦截器
                .setBufferFilePath(defaultCachePath) // 带缓冲时的配置，缓冲文件路径
                .setFormatter(new DateFileFormatter()) // 时间格式
                .setCompress(false) //是否压缩
                .setBufferSize(TLogManager.BUFFER_SIZE) //日志缓冲大小
                .create();

        // Both appenders share one interceptor and one level, and this logger replaces whatever
        // logger defaultLog held before.
        AppenderLogger appenderLogger = new AppenderLogger.Builder().addAppender(androidAppender).addAppender(fileAppender).create();
        defaultLog.setLogger(appenderLogger);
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

    public Log4a getDefaultLog() {
        return defaultLog;
    }

    public void release() {
        if (defaultLog != null) {
            defaultLog.release();
            defaultLog = null;
        }
    }
}
