/*
 * Plain holder of public string fields describing a device's identifiers, the app's name and
 * version, and the system and phone.
 */
package com.ralsadex.tcast.middleware.tcast.web;

public class BasicInfo {
    public String imei;
    public String Android_ID;
    public String mac;
    public String appVersion;
    public String appVersionCode;
    public String appName;
    public String datasource;
    public String sysType;
    public String sysVersion;
    public String phoneType;
}
