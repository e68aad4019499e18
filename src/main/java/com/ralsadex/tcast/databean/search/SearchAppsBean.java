package com.ralsadex.tcast.databean.search;

import com.ralsadex.tcast.databean.app.TempAppItemBean;

import java.io.Serializable;

/**
 * One app found by the app-store search: its base info (name, package, icon, ...).
 */
public class SearchAppsBean implements Serializable {
    private TempAppItemBean baseInfo;

    public TempAppItemBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TempAppItemBean baseInfo) {
        this.baseInfo = baseInfo;
    }
}
