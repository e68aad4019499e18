package com.ralsadex.tcast.middleware;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.tcast.middleware";
    public static final String BUILD_TYPE = "release";
    public static final String APP_FLAVOR = "tcl";
    public static final String APP_ID = "com.ixralor.main";
    public static final int VERSION_CODE = 101245;
    public static final String VERSION_NAME = "10.1.245";
    public static final boolean DEBUG = false;
    public static final boolean isLogEnabled = true;
    public static final String FLAVOR = "";
    public static final String SERVER_ENV = "test";

    @Deprecated
    public static final String APPLICATION_ID = "com.ralsadex.tcast.middleware";

}
