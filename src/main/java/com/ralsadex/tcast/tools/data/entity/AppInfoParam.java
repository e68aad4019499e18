/*
 * Plain data holder for eleven app-info values, each kept in a private field with a matching
 * getter and setter and no other logic. Its field names and types are the same as eleven of the
 * fields in TvAppInfoReq, so one object can be filled from the other field by field.
 */
package com.ralsadex.tcast.tools.data.entity;

import java.util.Map;

public class AppInfoParam {
    private String launcher_id;
    private String mac;
    /**
     * Boxed types are used, as in the other numeric fields, so each value starts as null until a
     * setter runs; no constructor fills anything in.
     */
    private Long publish_time;
    private Long template_id;
    private Integer template_type;
    private Integer flag;
    private String resolution;
    private String video_provider;
    private String project_id;
    private String ip_resolve_flag;
    /**
     * The setter stores the map reference it is given and the getter returns that same reference,
     * so later changes the caller makes to the map show through here.
     */
    private Map<String, Integer> other_apps;

    public Map<String, Integer> getOther_apps() {
        return other_apps;
    }

    /**
     * A null map is accepted and simply stored.
     */
    public void setOther_apps(Map<String, Integer> other_apps) {
        this.other_apps = other_apps;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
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
