/*
 * Writes a debug-level message to Logcat under the fixed tag debugtrace.
 */
package unnamed;

import android.util.Log;

/**
 * log的封装
 */
public class DebugLog {

    public static void log(String log) {
        Log.d("debugtrace", log);
    }
}
