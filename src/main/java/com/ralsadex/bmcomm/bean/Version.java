package com.ralsadex.bmcomm.bean;

/**
 * The newest app version that the service server offers, with its package and the server time.
 */
public class Version {
    private String appVer;
    private String apkDownloadUrl;
    private String apkMd5;
    private Long apkSize;
    private boolean force;
    private String updateDesc;
    private long time;

    public String getAppVer() {
        return appVer;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public Long getApkSize() {
        return apkSize;
    }

    public boolean getForce() {
        return force;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public long getTime() {
        return time;
    }
}
