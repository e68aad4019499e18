package unnamed;

import android.util.Log;

/**
 * A log line of the older classes, on the platform log.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
