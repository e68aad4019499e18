// Stand-in for the remote-assistance SDK's logger com.adups.remote.utils.LogUtils (closed, not
// served): the members the client calls, handed on to android.util.Log.
package com.adups.remote.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {

    private static boolean enabled = true;

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag == null ? "Synoto" : tag.getClass().getSimpleName();
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(p);
        }
        return sb.toString();
    }

    public static void configure(Context context, boolean secureOnly, boolean localOnly, boolean fileOnly) {
        enabled = true;
    }

    public static void log(String tag, Object... parts) {
        if (enabled) Log.d(tag, join(parts));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void debug(Object tag, Object... parts) {
        if (enabled) Log.d(tag(tag), join(parts));
    }

    public static void info(Object tag, Object... parts) {
        Log.i(tag(tag), join(parts));
    }

    public static void error(Object tag, Object... parts) {
        Log.e(tag(tag), join(parts));
    }

    public static void logMessage(String msg) {
        Log.i("Synoto", msg);
    }

    public static void logTagged(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }
}
