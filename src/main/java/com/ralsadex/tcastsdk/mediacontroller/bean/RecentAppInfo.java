package com.ralsadex.tcastsdk.mediacontroller.bean;

/** An app recently opened on the TV, as the TV lists it (JSON). */
public class RecentAppInfo {
    private String packageName;
    private String icon;

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }
}
