// Stand-in for Log4a (not served; its buffer is a native mmap file): appends the formatted lines
// to the log file, buffered in memory up to the buffer size.
package me.pqpo.librarylog4a.appender;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.formatter.DateFileFormatter;
import me.pqpo.librarylog4a.interceptor.Interceptor;

public class FileAppender extends Appender {
    private String logFilePath;
    private DateFileFormatter formatter = new DateFileFormatter();
    private int bufferSize = 4096;
    private final StringBuilder buffer = new StringBuilder();

    @Override
    protected synchronized void doAppend(LogData data) {
        buffer.append(formatter.format(data.logLevel, data.tag, data.msg));
        if (buffer.length() >= bufferSize) {
            flush();
        }
    }

    @Override
    public synchronized void flush() {
        if (buffer.length() == 0 || logFilePath == null) {
            return;
        }
        File file = new File(logFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(buffer.toString().getBytes(StandardCharsets.UTF_8));
            buffer.setLength(0);
        } catch (IOException ignored) {
        }
    }

    /** Later lines go to the new file. */
    public synchronized void changeLogPath(String path) {
        flush();
        logFilePath = path;
    }

    @Override
    public void release() {
        flush();
    }

    public static class Builder {
        private final FileAppender appender = new FileAppender();

        public Builder(Context context) {
        }

        public Builder setLogFilePath(String path) {
            appender.logFilePath = path;
            return this;
        }

        public Builder setLevel(int level) {
            appender.level = level;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            appender.interceptors.add(interceptor);
            return this;
        }

        public Builder setBufferFilePath(String path) {
            return this;
        }

        public Builder setFormatter(DateFileFormatter formatter) {
            appender.formatter = formatter;
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setBufferSize(int size) {
            appender.bufferSize = size;
            return this;
        }

        public FileAppender create() {
            return appender;
        }
    }
}
