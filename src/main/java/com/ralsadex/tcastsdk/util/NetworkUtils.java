package com.ralsadex.tcastsdk.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Network helpers of the TV link SDK. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether both IPv4 addresses lie in the same /24 network. */
    public static boolean isSameNetWork(String ip1, String ip2) {
        if (ip1 == null || ip2 == null) {
            return false;
        }
        int a = ip1.lastIndexOf('.');
        int b = ip2.lastIndexOf('.');
        return a > 0 && b > 0 && ip1.substring(0, a).equals(ip2.substring(0, b));
    }

    /**
     * This phone's IPv4 address on the LAN (the first that is no loopback), or "" when offline;
     * the setting tcast_local_host (system property) gives it instead.
     */
    public static String getLocalIpAddress(Context context) {
        String host = System.getProperty("tcast_local_host");
        if (host != null) {
            return host;
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
