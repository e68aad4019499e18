package com.ralsadex.tcast.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.ff.component.utils.common.LogUtils;

/**
 * Turns on the phone's Wi-Fi hotspot through the platform's hidden tethering calls, looked up by
 * reflection. Where the platform refuses (no such call, no permission) it only logs.
 */
public class TetherUtil {
    private static final String TAG = "TetherUtil";

    /**
     * Android 7.0 and later: ConnectivityManager.startTethering(TETHERING_WIFI, ...).
     */
    public static void startTethering(Context context, boolean showProvisioningUi) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager.class
                    .getMethod("startTethering", int.class, boolean.class,
                            ConnectivityManager.OnStartTetheringCallback.class, Handler.class)
                    .invoke(cm, ConnectivityManager.TETHERING_WIFI, showProvisioningUi,
                            new ConnectivityManager.OnStartTetheringCallback() {
                                @Override
                                public void onTetheringStarted() {
                                    LogUtils.d(TAG, "onTetheringStarted");
                                }

                                @Override
                                public void onTetheringFailed() {
                                    LogUtils.d(TAG, "onTetheringFailed");
                                }
                            }, new Handler(Looper.getMainLooper()));
        } catch (Exception | LinkageError e) {
            LogUtils.d(TAG, "startTethering failed: " + e);
        }
    }

    /**
     * Android 7.1 has the same call; it is made without the provisioning screen.
     */
    public static void startTetheringOnNMR1(Context context) {
        startTethering(context, false);
    }

    /**
     * Before Android 7.1: WifiManager.setWifiApEnabled(null, enabled), the saved hotspot
     * configuration.
     */
    public static void startTetheringPreNMR1(Context context, boolean enabled) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiManager.class
                    .getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(wm, null, enabled);
        } catch (Exception | LinkageError e) {
            LogUtils.d(TAG, "startTetheringPreNMR1 failed: " + e);
        }
    }

    /**
     * The phone's hotspot name (which 0) or password (which 1), from the saved hotspot
     * configuration (WifiManager.getWifiApConfiguration, hidden); empty where the platform gives
     * none.
     */
    public static String getApSSIDAndPwd(Context context, int which) {
        try {
            Object wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Object config = wifiManager.getClass().getMethod("getWifiApConfiguration").invoke(wifiManager);
            if (config != null) {
                Object value = config.getClass().getField(which == 0 ? "SSID" : "preSharedKey").get(config);
                return value == null ? "" : value.toString();
            }
        } catch (Exception | LinkageError e) {
            LogUtils.d(TAG, "getApSSIDAndPwd failed: " + e);
        }
        return "";
    }
}
