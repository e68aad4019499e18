package cn.synoto.sdk.common.client.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import cn.synoto.sdk.BuildConfigProvider;

/**
 * Device and network facts the client sends or checks (written for this project from its callers).
 * Capability bits: 1 this device can control or view another, 2 it can be controlled, 8 its screen
 * can be viewed (screen capture is there from Lollipop on).
 */
public class NetworkUtils {

    public static final int CAP_CONTROL_OTHERS = 1;
    public static final int CAP_CONTROLLED = 2;
    public static final int CAP_VIEWED = 8;

    public static int getCapabilities(Context context) {
        int caps = CAP_CONTROL_OTHERS | CAP_VIEWED;
        if (BuildConfigProvider.getDeviceType() == BuildConfigProvider.DEVICE_TYPE_TV) {
            caps |= CAP_CONTROLLED;
        }
        return caps;
    }

    /** What this device allows others to do: the add-and-help action needs bit 1. */
    public static int getAllowFlags(Context context) {
        return getCapabilities(context);
    }

    public static int getPermissionFlags(Context context) {
        return getCapabilities(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkChecker.isNetworkAvailable(context);
    }

    /** 0 none, 1 wifi, 2 mobile, 3 other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** Now, as the chat log keeps it: "2026-01-31 13:05:09". */
    public static String getDateTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    public static int getType(Context context) {
        return getNetworkType(context);
    }

    /** A stable id of this installation on this device. */
    public static String getIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "device-" + context.getPackageName() : id;
    }

    public static String getMacAddress(Context context) {
        return getIdentifier(context);
    }

    private static PackageInfo agent(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAgentPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAgentAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getAgentVersionCode(Context context) {
        PackageInfo info = agent(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAgentVersionName(Context context) {
        PackageInfo info = agent(context);
        return info == null ? "" : info.versionName;
    }
}
