package com.ralsadex.tcast.databean.app;

import java.io.Serializable;
import java.util.List;

/** The screenshots of a store app (its detail page's picture pager). */
public class AppPictureInfo implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
