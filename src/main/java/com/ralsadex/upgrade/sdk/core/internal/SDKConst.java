/*
 * Holds static identity values for reports: the calling app's package and version, which
 * AppUpgradeApiImpl.init sets and DataReporter reads, plus the SDK's own fixed name, package and
 * version.
 */
package com.ralsadex.upgrade.sdk.core.internal;

public class SDKConst {
    /**
     * Stays 0 until init runs with a non-null context.
     */
    private static long callerVersion;

    /**
     * Stays null until init runs with a non-null context.
     */
    private static String callerPkg;

    public static void setCallerPkg(String callerPkg) {
        SDKConst.callerPkg = callerPkg;
    }

    public static void setCallerVersion(long callerVersion) {
        SDKConst.callerVersion = callerVersion;
    }

    public static String getCallerPkg() {
        return callerPkg;
    }

    public static long getCallerVersion() {
        return callerVersion;
    }

    public static String getSDKPkg() {
        return "com.ralsadex.upgrade.sdk";
    }

    public static String getSDKName() {
        return "app_upgrade_sdk";
    }

    public static long getSDKVersionCode() {
        return 101;
    }

    public static String getSDKVersionName() {
        return "1.01";
    }

    public static long getHeaderVersionCode()
    {
        return 1;
    }

}
