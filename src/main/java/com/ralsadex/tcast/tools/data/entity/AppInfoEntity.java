package com.ralsadex.tcast.tools.data.entity;

import com.ralsadex.tcast.category.tchannel.data.entity.ActionUrlEntity;

import java.util.Map;

/**
 * One app of the TV store list: its icon, name and action on the TV, and the TV's installed apps
 * (other_apps, by package) that tell open from install.
 */
public class AppInfoEntity {
    private String url;
    private String title;
    private ActionUrlEntity actionUrl;
    private Map<String, Integer> other_apps;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ActionUrlEntity getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(ActionUrlEntity actionUrl) {
        this.actionUrl = actionUrl;
    }

    public Map<String, Integer> getOther_apps() {
        return other_apps;
    }

    public void setOther_apps(Map<String, Integer> other_apps) {
        this.other_apps = other_apps;
    }
}
