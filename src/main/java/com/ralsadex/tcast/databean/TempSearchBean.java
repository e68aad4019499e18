package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * A page of video search or filter results.
 */
public class TempSearchBean extends BaseResult {
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * The videos of the page; the public field is read directly.
     */
    public static class SearchData {
        public List<TempSearchDatasBean> list;
    }
}
