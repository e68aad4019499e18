package com.ralsadex.ixralor.main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixralor.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appstore";
  public static final int VERSION_CODE = 1100004;
  public static final String VERSION_NAME = "11.0.0004";
  public static final String CHANNEL = "appstore";
}
