// Stand-in for the remote-assistance SDK's logger com.adups.remote.utils.LogUtil (closed, not
// served): the members the client calls, handed on to android.util.Log.
package com.adups.remote.utils;

import android.util.Log;

public class LogUtil {

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(p);
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
