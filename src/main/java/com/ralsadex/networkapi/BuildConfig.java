package com.ralsadex.networkapi;

/**
 * Build constants of the networkapi module (a release build: no request or body logging). Not
 * final: the developer backdoor (libbackdoor BackDoorUtils) rewrites them at run time.
 */
public final class BuildConfig {
    public static boolean LOG_DEBUG = false;
    public static boolean BODY_DEBUG = false;
    public static int HOST_TYPE = 0;
}
