package com.ralsadex.tcastsdk.util;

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
}
