/*
 * Describes an install from a local APK file: the package name, the file path and the package's
 * version code, as passed to installAPKWithPath. Fields that are never set stay null or 0.
 */
package com.ralsadex.upgrade.sdk.core;

public class InstallWithPathRequest {

    /**
     * 要升级的软件包名
     */
    private String packageName;

    /**
     * 安装包的本地路径
     */
    private String apkPath;

    /**
     * 安装包的版本号
     */
    private long versionCode;

    public String getApkPath() {
        return apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersionCode() {
        return versionCode;
    }


    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

}
