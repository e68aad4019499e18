package com.ralsadex.tcast.databean.search;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * The answer of the app-store search (SearchAppApi): the apps found.
 */
public class SearchAppDataBean extends BaseResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<SearchAppsBean> apps;

        public List<SearchAppsBean> getApps() {
            return apps;
        }
    }
}
