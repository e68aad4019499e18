package com.ralsadex.bmcomm;

/**
 * Build constants of the bmcomm module (a release build). Not final: the developer backdoor
 * (libbackdoor BackDoorUtils) rewrites them at run time to switch hosts and logs.
 */
public final class BuildConfig {
    public static boolean LOG_DEBUG = false;
    public static boolean BODY_DEBUG = false;
    public static boolean SENSORS_SWITCH = false;
    public static int HOST_TYPE = 0;
}
