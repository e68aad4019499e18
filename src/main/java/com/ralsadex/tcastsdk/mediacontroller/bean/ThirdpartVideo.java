package com.ralsadex.tcastsdk.mediacontroller.bean;

/** A video of a third-party source: its link and the source's video id. */
public class ThirdpartVideo {

    private String link;

    private String vid;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
