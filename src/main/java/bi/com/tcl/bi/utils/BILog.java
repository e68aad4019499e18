package bi.com.tcl.bi.utils;

import android.util.Log;

/** The BI SDK's log: errors always, the rest only once init(true) has switched logging on. */
public final class BILog {
    private static final String TAG = "BI_SDK";
    private static boolean sEnabled;

    private BILog() {
    }

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String msg) {
        if (sEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (sEnabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
