// Stand-in for Log4a (not served): hands each line to all its appenders.
package me.pqpo.librarylog4a.logger;

import java.util.ArrayList;
import java.util.List;

import me.pqpo.librarylog4a.appender.Appender;

public class AppenderLogger {
    private final List<Appender> appenders = new ArrayList<>();

    public void println(int logLevel, String tag, String msg) {
        for (Appender appender : appenders) {
            appender.append(logLevel, tag, msg);
        }
    }

    public void flush() {
        for (Appender appender : appenders) {
            appender.flush();
        }
    }

    public void release() {
        for (Appender appender : appenders) {
            appender.release();
        }
    }

    public static class Builder {
        private final AppenderLogger logger = new AppenderLogger();

        public Builder addAppender(Appender appender) {
            logger.appenders.add(appender);
            return this;
        }

        public AppenderLogger create() {
            return logger;
        }
    }
}
