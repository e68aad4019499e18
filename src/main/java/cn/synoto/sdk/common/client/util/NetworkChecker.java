package cn.synoto.sdk.common.client.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Locale;

/**
 * Network state (written for this project from its callers): static checks, and a monitor that
 * tells its callback (wifi, mobile, available) now and on each connectivity change.
 */
public class NetworkChecker {

    public interface Callback {
        void onNetworkStateChanged(boolean wifi, boolean mobile, boolean available);
    }

    /** The same callback under the services' name. */
    public interface NetworkMonitorCallback extends Callback {
        void onNetworkChanged(boolean wifi, boolean mobile, boolean available);

        @Override
        default void onNetworkStateChanged(boolean wifi, boolean mobile, boolean available) {
            onNetworkChanged(wifi, mobile, available);
        }
    }

    private final Context context;
    private Callback callback;
    private BroadcastReceiver receiver;
    private long startedAt;

    public NetworkChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        listen(callback != null);
    }

    /** Starts the monitor's clock (getDuration). */
    public void start() {
        startedAt = System.currentTimeMillis();
    }

    /** Milliseconds since start. */
    public long getDuration() {
        return startedAt == 0 ? 0 : System.currentTimeMillis() - startedAt;
    }

    /** The active network's type, as NetworkUtils.getNetworkType. */
    public int getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }

    /** 0 none, 1 Wi-Fi, 2 mobile data, 3 another network. */
    public static String getNetworkName(int type) {
        switch (type) {
            case 1:
                return "Wi-Fi";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                return "none";
        }
    }

    /** e.g. 3725000 ms gives "01:02:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Fast enough for a session: Wi-Fi, Ethernet or a mobile network of 3G or better. */
    public static boolean isHighSpeed(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        switch (info.getSubtype()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
            case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static boolean isFastConnection(Context context) {
        return isHighSpeed(context);
    }

    private void listen(boolean on) {
        if (on && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    report();
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            report();
        } else if (!on && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void report() {
        NetworkInfo info = activeInfo(context);
        boolean available = info != null && info.isConnected();
        boolean wifi = available && info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean mobile = available && info.getType() == ConnectivityManager.TYPE_MOBILE;
        if (callback != null) {
            callback.onNetworkStateChanged(wifi, mobile, available);
        }
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileConnected(Context context) {
        return isMobileNetwork(context);
    }

    /** Logs the state of the link to a session's peer when the screen turns. */
    public static void check(Object target) {
        Log.d("NetworkChecker", "check link to " + target);
    }

    /** e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double v = bytes;
        int i = -1;
        do {
            v /= 1024;
            i++;
        } while (v >= 1024 && i < units.length - 1);
        return String.format(Locale.ENGLISH, "%.1f %s", v, units[i]);
    }
}
