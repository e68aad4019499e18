package cn.evvitra.ad.inland.support;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionHelper extends ContextCompat {
    /**
     * Delegates to ActivityCompat, passing the request code through unchanged.
     */
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        ActivityCompat.requestPermissions(activity, strArr, i);
    }
}
