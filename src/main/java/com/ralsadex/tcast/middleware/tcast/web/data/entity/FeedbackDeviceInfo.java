package com.ralsadex.tcast.middleware.tcast.web.data.entity;

/** The phone and the connected TV as the feedback page shows them (sent to it as JSON). */
public class FeedbackDeviceInfo {
    private String phoneId;
    private String phoneModel;
    private String phoneSystemVersion;
    private String phoneTCastVersionCode;
    private String phoneActiveNetType;
    private String phoneActiveNetName;
    private String tvTCastVersionCode;
    private String tvSoftwareVersion;
    private String tvDeviceId;

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    public void setPhoneTCastVersionCode(String phoneTCastVersionCode) {
        this.phoneTCastVersionCode = phoneTCastVersionCode;
    }

    public void setPhoneActiveNetType(String phoneActiveNetType) {
        this.phoneActiveNetType = phoneActiveNetType;
    }

    public void setPhoneActiveNetName(String phoneActiveNetName) {
        this.phoneActiveNetName = phoneActiveNetName;
    }

    public void setTvTCastVersionCode(String tvTCastVersionCode) {
        this.tvTCastVersionCode = tvTCastVersionCode;
    }

    public void setTvSoftwareVersion(String tvSoftwareVersion) {
        this.tvSoftwareVersion = tvSoftwareVersion;
    }

    public void setTvDeviceId(String tvDeviceId) {
        this.tvDeviceId = tvDeviceId;
    }
}
