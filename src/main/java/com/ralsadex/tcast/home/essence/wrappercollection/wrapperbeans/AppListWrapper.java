/*
 * Carries the list of apps reported for a TV and that TV's MAC address into the app list row,
 * which spans the full grid width. The proxy is fetched once from AppManagerProxy.getInstance() at
 * construction and has no setter.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

public class AppListWrapper extends BaseWrapper {
    private List<TVAppsInfo> tvAppsInfos;
    private String tvDeviceMAC;
    private AppManagerProxy appManagerProxy;


    /**
     * The list is stored as passed, not copied; the factory default is an empty list with an empty
     * MAC string.
     */
    public AppListWrapper(List<TVAppsInfo> tvAppsInfos, String tvDeviceMAC) {
        super(BaseWrapper.APPLIST_WRAPPER);
        this.tvAppsInfos = tvAppsInfos;
        this.tvDeviceMAC = tvDeviceMAC;
        this.appManagerProxy = AppManagerProxy.getInstance();
    }


    public List<TVAppsInfo> getTvAppsInfos() {
        return tvAppsInfos;
    }

    public void setTvAppsInfos(List<TVAppsInfo> tvAppsInfos) {
        this.tvAppsInfos = tvAppsInfos;
    }

    public String getTvDeviceMAC() {
        return tvDeviceMAC;
    }

    public void setTvDeviceMAC(String tvDeviceMAC) {
        this.tvDeviceMAC = tvDeviceMAC;
    }

    public AppManagerProxy getAppManagerProxy() {
        return appManagerProxy;
    }
}
