package com.ralsadex.tcastsdk.mediacontroller.bean;

/**
 * One video to play on the TV: its URL and title. getInfo() is the argument of the play command
 * (PlaySingleCmd, 134): the fields joined by "->", as the audio play command joins its own. A short
 * video also knows its orientation and size, which the play command does not carry.
 */
public class VideoInfo {

    private String url;

    private String title;

    private boolean portrait;

    private String width;

    private String height;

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

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getInfo() {
        return url + "->" + title;
    }
}
