/*
 * Logging front end for the library that writes to Android Logcat under one fixed tag. Debug, info
 * and warn messages pass only when the account config has logging switched on and the current
 * level allows them. Error messages are not gated. A static map holds extra ILogger instances
 * keyed by class name, managed through addLogger and removeLogger.
 */
package com.ralsadex.libaccount.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.libaccount.log.DefaultLogCatLogger;
import com.ralsadex.libaccount.log.ILogger;
import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Log封装类
 */
public class LogUtil {
    /**
     * Levels are ordered: a message passes when logLevel is at or below its level. For example,
     * setLogLevel(WARN) keeps warnings and hides debug and info.
     */
    public final static int DEBUG = 0;
    public final static int INFO = 1;
    public final static int WARN = 2;
    public final static int ERROR = 3;

    /**
     * Keyed by the logger's class name, so only one logger per class can be registered.
     */
    private static HashMap<String, ILogger> loggerHashMap = new HashMap<>();
    private static final ILogger defaultLogger = new DefaultLogCatLogger();
    public static String customTagPrefix = "";

    /**
     * Starts at 0, which is DEBUG, so every level passes as long as logging is switched on.
     */
    private static int logLevel;

    public static void addLogger(ILogger logger) {
        if (logger == null) {
            return;
        }
        try {
            String key = logger.getClass().getName();
            defaultLogger.getClass().getName();
            // A second logger of a class that is already registered is ignored; it does not
            // replace the first.
            if (!loggerHashMap.containsKey(key)) {
                loggerHashMap.put(key, logger);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void removeLogger(ILogger logger) {
        if (logger == null) {
            return;
        }

        // Removal is by class name, so any instance of the same class removes the registered one.
        String key = logger.getClass().getName();
        defaultLogger.getClass().getName();

        if (!loggerHashMap.containsKey(key)) {
            return;
        }

        loggerHashMap.remove(key);
    }

    private static boolean isErrorEnable(){
        return true;
    }
    private static boolean isOpen() {
        // Read on every call, so a change to the config switch applies from the next message.
        return AccountBuilder.getInstance().getConfig().isOpenLog();
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static boolean isDebugEnable() {
        return (logLevel <= DEBUG) && isOpen();
    }

    private static boolean isInfoEnable() {
        return (logLevel <= INFO) && isOpen();
    }

    private static boolean isWarnEnable() {
        return (logLevel <= WARN) && isOpen();
    }

    public static void d(String msg, Throwable tr) {
        if (isDebugEnable()) {
            Log.d("libaccount",msg, tr);
        }
    }

    public static void d(Throwable tr) {
        isDebugEnable();
    }

    public static void d(String msg) {
        if (isDebugEnable()) {
            Log.d("libaccount",msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (isInfoEnable()) {
            Log.i("libaccount",msg, tr);
        }
    }

    public static void i(Throwable tr) {
        if (isInfoEnable()) {
            // Only tr.toString() is written, so the stack trace is not logged.
            Log.i("libaccount",tr.toString());
        }
    }

    public static void i(String msg) {
        if (isInfoEnable()) {
            Log.i("libaccount",msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (isWarnEnable()) {
            Log.w("libaccount",msg, tr);
        }
    }

    public static void w(Throwable tr) {
        if (isWarnEnable()) {
            Log.w("libaccount",tr.toString());
        }
    }

    public static void w(String msg) {
        if (isWarnEnable()) {
            Log.w("libaccount",msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isErrorEnable()) {
            Log.e("libaccount",msg, tr);
        }
    }

    public static void e(Throwable tr) {
        if (isErrorEnable()) {
            Log.e("libaccount",tr.toString());
        }
    }

    public static void e(String msg) {
        if (isErrorEnable()) {
            Log.e("libaccount",msg);
        }
    }

    private static String generateTag(StackTraceElement caller) {
        // Builds tags such as Foo.bar(L:42) from the caller's simple class name, method and line.
        // customTagPrefix and a colon are added in front when the prefix is set; for example,
        // com.x.Foo becomes Foo.
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    private static void printLogger(Integer level, String tag, String msg, Throwable tr) {
        for (Map.Entry<String, ILogger> entry : loggerHashMap.entrySet()) {
            ILogger logger = entry.getValue();
            if (logger == null) {
                continue;
            }
            // Levels other than the four constants reach no logger.
            switch (level) {
                case DEBUG:
                    logger.d(tag, msg, tr);
                    break;
                case INFO:
                    logger.i(tag, msg, tr);
                    break;
                case WARN:
                    logger.w(tag, msg, tr);
                    break;
                case ERROR:
                    logger.e(tag, msg, tr);
                    break;
            }
        }
    }

    private static StackTraceElement getCallerStackTraceElement() {
        // The fixed index assumes a set number of stack frames between the real caller and here.
        // Adding or removing a wrapper method changes which frame is picked.
        return Thread.currentThread().getStackTrace()[4];
    }

}
