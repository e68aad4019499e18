// Stand-in for the device upgrade service's parcelable com.ralsadex.app.upgrade.service.AppUpgradeInfo
// (a separate app that can't be had; its getters carry short names): one upgrade plan.
package com.ralsadex.app.upgrade.service;

public class AppUpgradeInfo {
    private String appName;
    private long appSize;
    private String icon;
    private int isHide;
    private String packageName;
    private long taskId;
    private String updateInfo;
    private int updateMode;
    private long versionCode;
    private String versionName;

    /** app name */
    public String c() {
        return appName;
    }

    /** app size in bytes */
    public long d() {
        return appSize;
    }

    /** icon URL */
    public String e() {
        return icon;
    }

    /** hidden flag */
    public int f() {
        return isHide;
    }

    /** package name */
    public String g() {
        return packageName;
    }

    /** task id */
    public long h() {
        return taskId;
    }

    /** description of the update */
    public String i() {
        return updateInfo;
    }

    /** update mode: 0 silent, 1 optional, 2 mandatory */
    public int l() {
        return updateMode;
    }

    /** version code */
    public long m() {
        return versionCode;
    }

    /** version name */
    public String n() {
        return versionName;
    }
}
