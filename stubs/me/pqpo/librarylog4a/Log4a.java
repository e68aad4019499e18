// Stand-in for Log4a (not served): a log instance over one AppenderLogger.
package me.pqpo.librarylog4a;

import android.util.Log;

import me.pqpo.librarylog4a.logger.AppenderLogger;

public class Log4a {
    private AppenderLogger logger;

    public void setLogger(AppenderLogger logger) {
        this.logger = logger;
    }

    public void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public void println(int level, String tag, String msg) {
        AppenderLogger l = logger;
        if (l != null) {
            l.println(level, tag, String.valueOf(msg));
        }
    }

    public void flush() {
        AppenderLogger l = logger;
        if (l != null) {
            l.flush();
        }
    }

    public void release() {
        AppenderLogger l = logger;
        logger = null;
        if (l != null) {
            l.release();
        }
    }
}
