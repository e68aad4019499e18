/*
 * Logs messages to logcat under one fixed tag, prefixing each with the logger's own tag, the
 * thread and the first stack frame outside this class. Loggers are created on first request and
 * then reused. Each level method checks the global switch, builds the caller prefix and hands the
 * text to printChunked, which splits long text into pieces.
 */
package unnamed;

import android.util.Log;

import java.util.Hashtable;

public class DebugLogger {
    private String tag;
    /**
     * Global switch checked by info, debug, verbose and error; printChunked does not check it.
     */
    public static boolean enabled = true;
    /**
     * Holds the default logger keyed by its tag, so getDefaultLogger keeps returning one shared
     * instance.
     */
    private static Hashtable<String, DebugLogger> instances = new Hashtable<>();
    private static DebugLogger yangInstance;
    private static DebugLogger ningInstance;
    /**
     * Largest number of characters printChunked passes to a single Log call.
     */
    private final int maxChunk = 4000;

    private DebugLogger(String tag) {
        this.tag = tag;

    }

    public static DebugLogger getYangLogger() {
        if (yangInstance == null) {
            yangInstance = new DebugLogger("@yangcz@");
        }

        return yangInstance;
    }

    /** The shared logger of the app's classes; getDefaultLogger is the same one. */
    public static DebugLogger getLogger() {
        return getDefaultLogger();
    }

    public static DebugLogger getDefaultLogger() {
        DebugLogger logger = instances.get("@tcast@");
        if (logger == null) {
            logger = new DebugLogger("@tcast@");
            instances.put("@tcast@", logger);
        }
        return logger;
    }

    public static DebugLogger getNingLogger() {
        if (ningInstance == null) {
            ningInstance = new DebugLogger("@ningz@");
        }

        return ningInstance;
    }


    private String buildCallerTag() {
        String caller = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null) {
            StackTraceElement[] elements = stackTraceElements;
            int count = stackTraceElements.length;

            for (int i = 0; i < count; ++i) {
                StackTraceElement stackTraceElement = elements[i];
                if (!stackTraceElement.isNativeMethod() && !stackTraceElement.getClassName().equals(Thread.class.getName()) && !stackTraceElement.getClassName().equals(this.getClass().getName())) {
                    caller = this.tag + "[ " + Thread.currentThread().getName() + ": " + stackTraceElement.getFileName() + ":" + stackTraceElement.getClassName() + ":" + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber() + " ]";
                    break;
                }
            }
        }

        return caller;

    }

    /**
     * Priorities 2, 3, 4 and 6 equal Log.VERBOSE, DEBUG, INFO and ERROR; the four level methods
     * differ only in this number.
     */
    public void info(Object message) {
        if (enabled) {
            String caller = this.buildCallerTag();
            if (caller != null) {
                this.printChunked(4, caller + " - " + message);
            } else {
                // Without a caller prefix the message's toString() is used, so a null message
                // throws here, while the branch above writes "null".
                this.printChunked(4, message.toString());
            }

        }
    }

    public void debug(Object message) {
        if (enabled) {
            String caller = this.buildCallerTag();
            if (caller != null) {
                this.printChunked(3, caller + " - " + message);
            } else {
                this.printChunked(3, message.toString());
            }

        }
    }

    public void verbose(Object message) {
        if (enabled) {
            String caller = this.buildCallerTag();
            if (caller != null) {
                this.printChunked(2, caller + " - " + message);
            } else {
                this.printChunked(2, message.toString());
            }

        }
    }

    public void error(Object message) {
        if (enabled) {
            String caller = this.buildCallerTag();
            if (caller != null) {
                this.printChunked(6, caller + " - " + message);
            } else {
                this.printChunked(6, message.toString());
            }

        }
    }

    public void printChunked(int priority, String message) {
        String trimmed = message.trim();
        // A blank message logs nothing. Longer text is split into 4,000-character chunks, and
        // each chunk is trimmed again before logging.
        for (int offset = 0; offset < trimmed.length(); offset += maxChunk) {
            String chunk;
            // The last piece takes the rest. For example, 9,000 characters log as 4,000, 4,000 and
            // 1,000 characters at offsets 0, 4,000 and 8,000.
            if (trimmed.length() <= offset + maxChunk) {
                chunk = trimmed.substring(offset);
            } else {
                chunk = trimmed.substring(offset, offset + maxChunk);
            }

            // Priorities 2 to 6 pick Log.v, d, i, w or e, and any other value logs as an error.
            // Every chunk uses the fixed "TCast" tag, so this.tag appears only inside the message
            // text.
            switch (priority) {
                case 2:
                    Log.v("TCast", chunk.trim());
                    break;
                case 3:
                    Log.d("TCast", chunk.trim());
                    break;
                case 4:
                    Log.i("TCast", chunk.trim());
                    break;
                case 5:
                    Log.w("TCast", chunk.trim());
                    break;
                case 6:
                    Log.e("TCast", chunk.trim());
                    break;
                default:
                    Log.e("TCast", chunk.trim());
            }
        }

    }
}
