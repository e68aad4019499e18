/*
 * Writes debug, error and info lines to the Android log under a tag built from the version. Each
 * message is prefixed with the current process name and thread name. The process name is looked up
 * from ActivityManager by matching this process's pid. It is cached in a static field so later
 * calls skip the scan. The lookup needs ReportSettings.context to be set first.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

public class BiReportLogger {

    public static String version = "5.8";

    private static String cachedProcessName = "";

    private static final String tag = "BI_SDK __" + version;


    /**
     * A non-empty cache is returned directly. With an empty cache and a context, running processes
     * are scanned for the current pid. The result is null when nothing matches or the lookup
     * throws, and the still-empty cache when no context is set, so the prefix can read "null" or
     * be blank.
     */
    private static String getProcessName() {
        String processName = null;
        if (TextUtils.isEmpty(cachedProcessName) && ReportSettings.context != null) {
            int pid = Process.myPid();

            try {
                ActivityManager manager = (ActivityManager) ReportSettings.context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);

                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        cachedProcessName = process.processName;
                        return process.processName;
                    }
                }
            } catch (Exception e) {
                Log.e(tag, "e.getMessage : " + e.getMessage());
            }
        } else {
            // This branch also runs when the cache is empty but no context exists, so the cache is
            // never filled in that case.
            processName = cachedProcessName;
        }

        return processName;
    }

    public static void logDebug(String message) {
        String threadName = Thread.currentThread().getName();
        Log.d(tag, getProcessName() + "/" + threadName + " : " + message + "\n");
    }

    public static void logError(String message) {
        String threadName = Thread.currentThread().getName();
        Log.e(tag, getProcessName() + "/" + threadName + " : " + message + "\n");
    }

    public static void logInfo(String message) {
        String threadName = Thread.currentThread().getName();
        Log.i(tag, getProcessName() + "/" + threadName + " : " + message + "\n");
    }


}
