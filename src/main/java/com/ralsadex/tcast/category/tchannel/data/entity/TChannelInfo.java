/*
 * Plain mutable bean of six string fields describing a device (id, video provider, timezone, MAC,
 * launcher id and resolution), with one getter and setter per field and no checks, so any field
 * may be null.
 */
package com.ralsadex.tcast.category.tchannel.data.entity;

/**
 * The field names use the same snake_case spelling as parameters in the API classes, such as mac,
 * launcher_id and video_provider.
 */
public class TChannelInfo {
    private String device_id;
    private String video_provider;
    private String timezone;
    private String mac;
    private String launcher_id;
    private String resolution;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVideo_provider() {
        return video_provider;
    }

    public void setVideo_provider(String video_provider) {
        this.video_provider = video_provider;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLauncher_id() {
        return launcher_id;
    }

    public void setLauncher_id(String launcher_id) {
        this.launcher_id = launcher_id;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
