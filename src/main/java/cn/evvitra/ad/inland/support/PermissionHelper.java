package cn.evvitra.ad.inland.support;

import android.app.Activity;

public abstract class PermissionHelper extends ContextHelper {
    /**
     * Delegates to PermissionRequester, passing the request code through unchanged.
     */
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        PermissionRequester.requestPermissions(activity, strArr, i);
    }
}
