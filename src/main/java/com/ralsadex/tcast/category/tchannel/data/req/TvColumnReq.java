package com.ralsadex.tcast.category.tchannel.data.req;

/**
 * Input for GetColumnAppResourceApi (one page of a tab's columns), whose constructor copies every
 * field: the TV's identity and the tab and page asked for.
 */
public class TvColumnReq {
    private String zone;
    private String client_type;
    private String device_id;
    private String mac;
    private String language;
    private String dnum;
    private String timezone;
    private String launcher_id;
    private String tab_id;
    private String tab_name;
    private int page_no;
    private int page_size;
    private String app_version;
    private String video_provider;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLauncher_id() {
        return launcher_id;
    }

    public void setLauncher_id(String launcher_id) {
        this.launcher_id = launcher_id;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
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
