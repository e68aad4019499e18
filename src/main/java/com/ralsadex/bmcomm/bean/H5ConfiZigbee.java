/*
 * Pairs a gateway device id with a SubDevRestInfo describing one sub-device; both fields start
 * null and pass through plain getters and setters.
 */
package com.ralsadex.bmcomm.bean;

public class H5ConfiZigbee {

    private String gwDeviceId;
    private SubDevRestInfo deviceInfo;

    public String getGwDeviceId() {

        return gwDeviceId;
    }

    public void setGwDeviceId(String gwDeviceId) {

        this.gwDeviceId = gwDeviceId;
    }

    public SubDevRestInfo getDeviceInfo() {

        return deviceInfo;
    }

    public void setDeviceInfo(SubDevRestInfo deviceInfo) {

        this.deviceInfo = deviceInfo;
    }
}
