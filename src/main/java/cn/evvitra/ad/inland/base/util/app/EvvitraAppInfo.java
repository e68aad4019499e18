package cn.evvitra.ad.inland.base.util.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The host app's name as the ad networks are told it.
 */
public final class EvvitraAppInfo {

    private static final EvvitraAppInfo INSTANCE = new EvvitraAppInfo();

    public static EvvitraAppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
