package com.ralsadex.tcast.onlinevideo.stream.livevideo.model;

import java.io.Serializable;

/**
 * What the TV is told to play for a live channel: the play parameters (a JSON of the channel's
 * sources, as its url) and the label of their quality (tag).
 */
public class TempLivePlayBean implements Serializable {
    private String url;
    private String tag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
