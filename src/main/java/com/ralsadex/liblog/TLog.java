package com.ralsadex.liblog;

import com.ralsadex.liblog.manager.DefaultLogManager;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.manager.TaskLogManager;

import me.pqpo.librarylog4a.Log4a;

/**
 * The app's log: each line goes to the default log (while its switch is on) and to the task log
 * (while a log task runs). Both are set up by TLogManager.init.
 */
public final class TLog {

    private TLog() {
    }

    public static void d(String tag, String msg) {
        println(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(android.util.Log.ERROR, tag, msg);
    }

    /** Writes what the logs hold in memory to their files (before they are zipped). */
    public static void flush() {
        Log4a defaultLog = DefaultLogManager.getInstance().getDefaultLog();
        if (defaultLog != null) {
            defaultLog.flush();
        }
        Log4a taskLog = TaskLogManager.getInstance().getTaskLog();
        if (taskLog != null) {
            taskLog.flush();
        }
    }

    private static void println(int level, String tag, String msg) {
        Log4a defaultLog = DefaultLogManager.getInstance().getDefaultLog();
        if (TLogManager.DEFAULT_LOG_SWITCHER && defaultLog != null) {
            defaultLog.println(level, tag, msg);
        }
        Log4a taskLog = TaskLogManager.getInstance().getTaskLog();
        if (taskLog != null) {
            taskLog.println(level, tag, msg);
        }
    }
}
