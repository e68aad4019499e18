package cn.synoto.sdk.common.client.model;

import cn.synoto.sdk.common.client.entity.Profile;

/**
 * A sign-in's result as the login screen hands it on (written for this project from its callers):
 * the account's profile and token, with the build and device facts the login screen adds before
 * the profile is signed in.
 */
public class ContactRequest extends Profile {

    private String token;
    private int versionCode;
    private int deviceType;
    private String deviceId;
    private short vendorType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public short getVendorType() {
        return vendorType;
    }

    public void setVendorType(short vendorType) {
        this.vendorType = vendorType;
    }
}
