/*
 * Request-side data holder that bundles client and device values with the app-info fields also
 * found in AppInfoParam, which have the same names and types there. It holds client_type, dnum,
 * app_version, sys_version, language and zone in addition to those. There is no validation or
 * derived state. Each accessor reads or writes exactly one field, so an object holds whatever was
 * last set and null for anything never set.
 */
package com.ralsadex.tcast.tools.data.req;

import java.util.Map;

public class TvAppInfoReq {

    /**
     * The six fields that AppInfoParam lacks come first or sit among the shared ones; all other
     * fields line up one to one with AppInfoParam.
     */
    private String client_type;
    private String dnum;
    private String resolution;
    private String app_version;
    private String sys_version;
    private String language;
    private String launcher_id;
    /**
     * Long and Integer fields are boxed, so a caller can leave them unset as null instead of
     * defaulting to zero.
     */
    private Long publish_time;
    private String mac;
    private Long template_id;
    private Integer template_type;
    private Integer flag;
    /**
     * zone is one of the fields with no counterpart in AppInfoParam, so copying from that class
     * leaves it null unless it is set separately.
     */
    private String zone;
    private String video_provider;
    private String project_id;
    private String ip_resolve_flag;
    /**
     * The map of string keys to integers is held by reference, and it is neither copied nor
     * checked on the way in or out.
     */
    private Map<String, Integer> other_apps;

    public String getClient_type() {
        return client_type;
    }


    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }


    public String getDnum() {
        return dnum;
    }


    public void setDnum(String dnum) {
        this.dnum = dnum;
    }


    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getApp_version() {
        return app_version;
    }


    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }


    public String getSys_version() {
        return sys_version;
    }


    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }


    public String getLanguage() {
        return language;
    }


    public void setLanguage(String language) {
        this.language = language;
    }


    public String getLauncher_id() {
        return launcher_id;
    }

    public void setLauncher_id(String launcher_id) {
        this.launcher_id = launcher_id;
    }

    public Long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(Long publish_time) {
        this.publish_time = publish_time;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(Long template_id) {
        this.template_id = template_id;
    }



    public Integer getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(Integer template_type) {
        this.template_type = template_type;
    }



    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Map<String, Integer> getOther_apps() {
        return other_apps;
    }

    /**
     * The map stored here is the caller's own instance, so mutating it after the call also changes
     * this request.
     */
    public void setOther_apps(Map<String, Integer> other_apps) {
        this.other_apps = other_apps;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getVideo_provider() {
        return video_provider;
    }

    public void setVideo_provider(String video_provider) {
        this.video_provider = video_provider;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getIp_resolve_flag() {
        return ip_resolve_flag;
    }

    public void setIp_resolve_flag(String ip_resolve_flag) {
        this.ip_resolve_flag = ip_resolve_flag;
    }
}
