/*
 * Holds a list of picture URL strings, storing and returning the caller's list reference directly
 * without copying or checks.
 */
package com.ralsadex.tcast.localmedia.entity;

import java.util.List;

public class PreloadUrlEntity {
    private List<String> urlPicList;

    public List<String> getUrlPicList() {
        return urlPicList;
    }

    public void setUrlPicList(List<String> urlPicList) {
        this.urlPicList = urlPicList;
    }
}
