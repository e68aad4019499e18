// Stand-in for Log4a (not served): where log lines go, from a level on, through interceptors.
package me.pqpo.librarylog4a.appender;

import java.util.ArrayList;
import java.util.List;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.interceptor.Interceptor;

public abstract class Appender {
    int level;
    final List<Interceptor> interceptors = new ArrayList<>();

    public void append(int logLevel, String tag, String msg) {
        if (logLevel < level) {
            return;
        }
        LogData data = new LogData(logLevel, tag, msg);
        for (Interceptor interceptor : interceptors) {
            if (!interceptor.intercept(data)) {
                return;
            }
        }
        doAppend(data);
    }

    protected abstract void doAppend(LogData data);

    public void flush() {
    }

    public void release() {
    }
}
