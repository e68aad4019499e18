package com.ralsadex.tcast.main.video;

import java.io.Serializable;

/**
 * The cover of a home item: its URL and what it is ("gif", "video" or a still picture).
 */
public class CoverBean implements Serializable {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
