/*
 * Finds the name of the current Wi-Fi network by trying three sources in turn. It moves to the
 * next only while the result is empty or the "<unknown ssid>" placeholder. The sources are
 * WifiManager's connection info with its surrounding quotes removed, then the active network's
 * extra info with every quote removed, then the configured network whose id matches the
 * connection. getNetworkInfo is public and also used on its own.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;

import java.util.List;

public class WifiHelper {

    private static final String TAG = WifiHelper.class.getSimpleName();
    /**
     * Text used when the SSID cannot be read; the checks compare it ignoring case.
     */
    private static final String WIFISSID_UNKNOW = "<unknown ssid>";


    public static String getWifiSSID() {
        Context context = Utils.getApp();
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wifiMgr.getConnectionInfo();

        String ssid = null;
        if (wifi != null) {
            ssid = wifi.getSSID();
        }

        if (ssid != null) {
            ssid = ssid.trim();
        }

        if (!TextUtils.isEmpty(ssid)) {
            // Strips the quotes only when both the first and the last character are quotes, so
            // "Home" with its quotes becomes Home.
            if (ssid.charAt(0) == '"'
                    && ssid.charAt(ssid.length() - 1) == '"'){
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }

        // First fallback: a connected active network's extra info, with every double quote
        // removed, not just the outer pair.
        if (TextUtils.isEmpty(ssid) || WIFISSID_UNKNOW.equalsIgnoreCase(ssid.trim())) {
            NetworkInfo info = getNetworkInfo(context);
            if (null != info && info.isConnected() && null != info.getExtraInfo()) {
                ssid = info.getExtraInfo().replace("\"", "");
            }

        }

        // Last fallback; it may itself return the placeholder, so callers can still get "<unknown
        // ssid>".
        if (TextUtils.isEmpty(ssid) || WIFISSID_UNKNOW.equalsIgnoreCase(ssid.trim())) {
            ssid = getSSIDByNetworkId(context);

        }



        return ssid;

    }

    /**
     * Returns null when there is no ConnectivityManager or the lookup throws, and the exception is
     * printed.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm;
        NetworkInfo info = null;
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    @SuppressLint({"MissingPermission"})
    private static String getSSIDByNetworkId(Context context) {
        // Starting with the placeholder means the method returns it when there is no manager, no
        // connection info, no matching configuration, or a SecurityException.
        String ssid = "<unknown ssid>";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                WifiInfo wifiInfo = null;
                wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    int netId = wifiInfo.getNetworkId();
                    // Reading configured networks needs a permission; a denial raises
                    // SecurityException, which the catch below logs.
                    List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
                    if (null != configs) {
                        for (WifiConfiguration config : configs) {
                            if (config.networkId == netId) {
                                // The configured SSID is returned as stored, with no quote
                                // stripping, unlike the other two sources.
                                ssid = config.SSID;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            LogUtils.e(TAG, e.getMessage());

        }

        return ssid;
    }
}
