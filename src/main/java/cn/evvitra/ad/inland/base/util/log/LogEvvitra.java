package cn.evvitra.ad.inland.base.util.log;

import android.util.Log;

/**
 * The mediation SDK's log: on only when the app's config enables it.
 */
public final class LogEvvitra {

    public static boolean isSdkOpenLog = false;

    private LogEvvitra() {
    }

    public static void e(String msg) {
        if (isSdkOpenLog) {
            Log.e("EvvitraSDK", String.valueOf(msg));
        }
    }
}
