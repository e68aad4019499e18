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
        int lastDot1 = ip1.lastIndexOf('.');
        int lastDot2 = ip2.lastIndexOf('.');
        return lastDot1 > 0 && lastDot2 > 0 && ip1.substring(0, lastDot1).equals(ip2.substring(0, lastDot2));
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
