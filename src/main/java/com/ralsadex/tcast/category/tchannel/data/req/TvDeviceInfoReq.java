/*
 * Mutable bean of ten device strings that GetAppResourcesApi reads through its getters, copying
 * each value into a query parameter of the same name.
 */
package com.ralsadex.tcast.category.tchannel.data.req;

/**
 * Each field maps one-to-one onto a GetAppResourcesApi parameter. That class marks only
 * app_version and video_provider as not required, so the other eight are the ones tagged as
 * required. The values are copied when the API object is built, so setters called afterwards do
 * not affect a request that already exists. No setter validates its input, and unset fields stay
 * null.
 */
public class TvDeviceInfoReq {
    private String resolution;
    private String client_type;
    private String launcher_id;
    private String dnum;
    private String language;
    private String zone;
    private String mac;
    private String sys_version;
    private String app_version;
    private String video_provider;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getLauncher_id() {
        return launcher_id;
    }

    public void setLauncher_id(String launcher_id) {
        this.launcher_id = launcher_id;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSys_version() {
        return sys_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getVideo_provider() {
        return video_provider;
    }

    public void setVideo_provider(String video_provider) {
        this.video_provider = video_provider;
    }
}
