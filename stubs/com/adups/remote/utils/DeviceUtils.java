// Stand-in for the remote-assistance SDK's com.adups.remote.utils.DeviceUtils (closed, not
// served): the two device checks the client calls.
package com.adups.remote.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class DeviceUtils {

    /** A large or bigger screen (sw600dp class) counts as a tablet. */
    public static boolean isTablet() {
        int layout = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A translucent status bar exists from KitKat on. */
    public static boolean isTranslucentStatusSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
