package com.ralsadex.tcast.util.drawoverlayspermission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps (the floating remote button). Before Android M it was
 * granted with the install.
 */
public class DrawOverlaysUtil {

    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
