package cn.synoto.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;

/** Names for the log and the About screen's device facts (written for this project from its callers). */
public class DeviceInfoHelper {

    public interface DeviceInfoCallback {
        void onResult(String info);
    }

    public static String stageToString(int stage) {
        switch (stage) {
            case 0: return "SPLASH";
            case 1: return "SECURITY";
            case 2: return "DATA_USE";
            case 3: return "UNSUPPORTED";
            case 4: return "CAPTURE";
            case 5: return "SUPPORT";
            case 7: return "REGISTER";
            case 8: return "UPDATE";
            case 9: return "CONFIG";
            default: return "STAGE" + stage;
        }
    }

    /** e.g. 66305 (0x10301) gives "VIEW/ACTIVE". */
    public static String modeToString(int mode) {
        String kind;
        switch ((mode >> 8) & 0xff) {
            case 3: kind = "VIEW"; break;
            case 5: kind = "VIEW"; break;
            default: kind = "CONTROL";
        }
        return kind + ((mode & 0xff) == 2 ? "/PASSIVE" : "/ACTIVE") + "(" + mode + ")";
    }

    /** The customer-service host callbacks (CustomerServiceConnection), for the log. */
    public static String describeCallback(int callback) {
        switch (callback) {
            case 2: return "NETWORK_CHANGED";
            case 3: return "AGENT_JOINED";
            case 4: return "ENDED_BY_AGENT";
            case 5: return "CONNECTION_LOST";
            case 13: return "CHAT_MESSAGE";
            case 18: return "CONNECTED";
            default: return "CALLBACK" + callback;
        }
    }

    public static String reasonToString(int reason) {
        return "REASON" + reason;
    }

    public static String resultToString(int result) {
        return result == 0 ? "OK" : "RESULT" + result;
    }

    public static String getDeviceSummary(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + "\nID " + AppConfig.getInstance(context).getUid()
                + "\n" + NetworkUtils.getAgentPackageName(context) + " " + NetworkUtils.getAgentVersionName(context);
    }

    public static void fetchInfo(Context context, final DeviceInfoCallback callback) {
        final String info = "capabilities " + NetworkUtils.getCapabilities(context)
                + ", network " + NetworkUtils.getNetworkType(context);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(info));
    }

    public static void fetchMoreInfo(Context context, final DeviceInfoCallback callback) {
        final String info = "signalling " + AppConfig.getInstance(context).getServerUrl();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(info));
    }
}
