package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** The screenshots of a store app (its detail page's picture pager). */
public class AppPictureInfo implements Serializable {
    private String[] urls;

    public String[] getUrls() {
        return urls;
    }
}
