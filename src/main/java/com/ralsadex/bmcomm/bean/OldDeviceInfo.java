package com.ralsadex.bmcomm.bean;

/**
 * What is kept of a device of an older generation, by its id.
 */
public class OldDeviceInfo {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
