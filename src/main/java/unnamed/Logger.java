package unnamed;

import android.util.Log;

/**
 * Log lines of the older classes, on the platform log: a tag made from a name or a class, and a
 * message at a level.
 */
public class Logger {
    public static String makeTag(String name) {
        return "TCast-" + name;
    }

    public static String makeTag(Class<?> type) {
        return makeTag(type.getSimpleName());
    }

    public static String createTag(String name) {
        return makeTag(name);
    }

    public static String createTag(Class<?> type) {
        return makeTag(type);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
