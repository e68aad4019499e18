/*
 * Static helpers that write debug and error messages to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

public class VideoLog {

    public static void logDebug(String msg) {
        Log.d("NiceVideoPlayer", msg);
    }

    public static void logError(String msg, Throwable throwable) {
        Log.e("NiceVideoPlayer", msg, throwable);
    }
}
