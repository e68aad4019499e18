package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** The answer of v2/appstore/applist (AppListApi): an error code and text, and one page of apps. */
public class TempAppBean implements Serializable {
    private String errcode;
    private String description;
    private AppListResult result;

    public String getErrcode() {
        return errcode;
    }

    public String getDescription() {
        return description;
    }

    public AppListResult getResult() {
        return result;
    }
}
