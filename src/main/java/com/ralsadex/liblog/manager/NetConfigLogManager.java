/*
 * Builds and holds the Log4a logger for network-configuration logging, writing each entry to the
 * Android console and to a buffered text file in the net-config log directory. TLogManager.init
 * calls initNetConfigLog once. uploadConfigLog calls it again after a successful upload has
 * deleted the directory, so each init releases the previous file appender and starts a new file.
 * The level follows TLogManager's build type. release disposes the Log4a instance and nulls it,
 * and the next init creates another.
 */
package com.ralsadex.liblog.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.interceptor.NetConfigLogInterceptor;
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
 * 配网日志管理
 */
public class NetConfigLogManager {

    private Log4a netConfigLog;
    private File currentLogFile;
    private FileAppender fileAppender;

    /**
     * 静态内部类实现单例
     */
    private static class NetConfigLogInstance {
        private static final NetConfigLogManager INSTANCE = new NetConfigLogManager();
    }

    public static NetConfigLogManager getInstance() {
        return NetConfigLogInstance.INSTANCE;
    }

    /**
     * Creating the Log4a here means getNetConfigLog is non-null before init, and init keeps this
     * instance unless release has nulled it.
     */
    public NetConfigLogManager() {
        netConfigLog = new Log4a();
    }

    public void initNetConfigLog(Context context) {
        if (netConfigLog == null) {
            netConfigLog = new Log4a();
        }

        //Android原生输出打印
        int level;
        // Same rule as the default log: "formal" gives WARN (5), and anything else, null included,
        // gives DEBUG (3).
        if ("formal".equals(TLogManager.getInstance().getBuildType())) {
            level = Log.WARN;
        } else {
            level = Log.DEBUG;
        }
        NetConfigLogInterceptor logInterceptor = new NetConfigLogInterceptor();
        AndroidAppender androidAppender = new AndroidAppender.Builder()
                .setLevel(level)
                .addInterceptor(logInterceptor)
                .create();

        File rootFile = TLogFileUtils.getNetConfigLogDir(context);
        String curTime = new SimpleDateFormat(TLogManager.TIME_FORMAT, Locale.getDefault()).format(new Date());
        // A file picked by TLogFileUtils is reused. A null or empty result leads to a new
        // Android_netconfig_ file stamped with the current time in TIME_FORMAT.
        String appenderLogPath = TLogFileUtils.getWriteFile(rootFile.listFiles());
        if (TextUtils.isEmpty(appenderLogPath)) {
            appenderLogPath = rootFile.getAbsolutePath() + File.separator + TLogManager.NET_CONFIG_LOG_NAME_PRE + curTime + ".txt";
        }
        String appenderCachePath = rootFile.getAbsolutePath() + File.separator + ".logCache";

        currentLogFile = new File(appenderLogPath);

        // On re-init, as after an upload, the previous appender is released before its replacement
        // is created; on the first call the field is still null and this is skipped.
        if (fileAppender != null) {
            fileAppender.release();
        }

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
        netConfigLog.setLogger(appenderLogger);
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

    public Log4a getNetConfigLog() {
        return netConfigLog;
    }

    /**
     * Only the Log4a instance is released here. fileAppender is released on the next
     * initNetConfigLog call.
     */
    public void release() {
        if (netConfigLog != null) {
            netConfigLog.release();
            netConfigLog = null;
        }
    }
}
