package com.ralsadex.tcast.databean.app;

import java.io.Serializable;
import java.util.List;

/** One page of a category's app list: the apps of the page and the number of pages. */
public class AppListResult implements Serializable {
    private int totalPages;
    private List<TempAppItemBean> content;

    public int getTotalPages() {
        return totalPages;
    }

    public List<TempAppItemBean> getContent() {
        return content;
    }
}
