package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * The (encrypted) play URL of an episode in one quality.
 */
public class QualityEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
