package com.ralsadex.tcastsdk.mediacontroller.bean;

/**
 * One video to play on the TV: its URL and title. getInfo() is the argument of the play command
 * (PlaySingleCmd, 134): the fields joined by "->", as the audio play command joins its own.
 */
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
