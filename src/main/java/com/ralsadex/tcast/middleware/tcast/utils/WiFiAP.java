package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.ralsadex.ff.component.utils.common.Utils;

/** The phone's Wi-Fi hotspot (read through WifiManager's hidden calls; null/false where they fail). */
public final class WiFiAP {

    private WiFiAP() {
    }

    public static WifiConfiguration getWifiConfiguration(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return (WifiConfiguration) WifiManager.class.getMethod("getWifiApConfiguration").invoke(wm);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getWifiApSSID() {
        WifiConfiguration config = getWifiConfiguration(Utils.getApp());
        return config == null ? null : config.SSID;
    }

    public static boolean isWifiApOpen(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }
}
