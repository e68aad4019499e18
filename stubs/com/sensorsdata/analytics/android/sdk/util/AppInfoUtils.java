// Stand-in for the SensorsData analytics SDK (closed, not served): its app-info helper, reading the
// version name from the package manager.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public class AppInfoUtils {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
