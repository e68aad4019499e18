package com.ralsadex.networkapi;

/** Build constants of the networkapi module (a release build: no request or body logging). */
public final class BuildConfig {
    public static final boolean LOG_DEBUG = false;
    public static final boolean BODY_DEBUG = false;
    public static final int HOST_TYPE = 0;
}
