/*
 * Plain holder for a phone's model, TCast version code and operating-system version, read and
 * written through getters and setters. Each field starts as null until it is set.
 */
package com.ralsadex.tcast.middleware.tcast.mirror;

public class MirrorMSG {
    private String phoneModel;   //手机型号
    /**
     * Kept as a String, so the version code is stored as text, not as a number.
     */
    private String phoneTCastVersionCode;    //tcast版本号
    private String phoneSystemVersion;    //操作系统版本

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneTCastVersionCode() {
        return phoneTCastVersionCode;
    }

    public void setPhoneTCastVersionCode(String phoneTCastVersionCode) {
        this.phoneTCastVersionCode = phoneTCastVersionCode;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }
}
