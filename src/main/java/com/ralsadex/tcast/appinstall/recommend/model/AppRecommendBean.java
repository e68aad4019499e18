package com.ralsadex.tcast.appinstall.recommend.model;

import com.ralsadex.tcast.databean.app.AppListResult;

import java.io.Serializable;

/** The answer of v1/appstore/recommend (RequestUtil.getAppRecommendInfos): the store's recommended apps. */
public class AppRecommendBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /** The recommended apps, a page of the store's apps as its app lists give them. */
    public static class ResultBean extends AppListResult {
    }
}
