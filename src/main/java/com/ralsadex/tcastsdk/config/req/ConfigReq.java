package com.ralsadex.tcastsdk.config.req;

/** The SDK's licence request (sent as JSON). */
public class ConfigReq {
    private String appId;
    private String packageName;
    private String versionCode;
    private String algorithm;
    private String iv;
    private long t;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setT(long t) {
        this.t = t;
    }
}
