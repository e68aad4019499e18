package com.ralsadex.ff.component.utils.common;

/** Handed on to com.blankj.utilcode.util.NetworkUtils. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    public static String getSSID() {
        return com.blankj.utilcode.util.NetworkUtils.getSSID();
    }

    public static com.blankj.utilcode.util.NetworkUtils.NetworkType getNetworkType() {
        return com.blankj.utilcode.util.NetworkUtils.getNetworkType();
    }
}
