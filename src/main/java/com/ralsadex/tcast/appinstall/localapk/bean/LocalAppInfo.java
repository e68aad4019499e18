package com.ralsadex.tcast.appinstall.localapk.bean;

/**
 * An apk file found on the phone's storage (ApkUtils.getSdcardApk).
 */
public class LocalAppInfo {
    private String appName;
    private String appSize;
    private String appPath;
    private String pkgName;
    private String appPathMd5;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppPathMd5() {
        return appPathMd5;
    }

    public void setAppPathMd5(String appPathMd5) {
        this.appPathMd5 = appPathMd5;
    }
}
