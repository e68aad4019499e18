package com.ralsadex.tcastsdk.mediacontroller.bean;

/** A video to play on the TV: its URL and title, sent as the play command's info "url->title". */
public class VideoInfo {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return url + "->" + title;
    }
}
