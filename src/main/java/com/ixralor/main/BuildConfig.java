package com.ixralor.main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixralor.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tcl";
  public static final int VERSION_CODE = 101245;
  public static final String VERSION_NAME = "10.1.245";
}
