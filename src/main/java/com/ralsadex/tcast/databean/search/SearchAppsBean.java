package com.ralsadex.tcast.databean.search;

import com.ralsadex.tcast.main.model.AppBean;

import java.io.Serializable;

/**
 * One app found by the app-store search: its base info (name, package, icon, ...).
 */
public class SearchAppsBean implements Serializable {
    private AppBean baseInfo;

    public AppBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(AppBean baseInfo) {
        this.baseInfo = baseInfo;
    }
}
