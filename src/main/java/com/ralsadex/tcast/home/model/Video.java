package com.ralsadex.tcast.home.model;

/**
 * One video of the movies page (a banner page or an entry of a recommended channel): what it
 * shows and where its detail is (source, channel, vid); ad entries are marked.
 */
public class Video {
    private String pictureUrl;
    private String title;
    private String desc;
    private String channelId;
    private String sourceId;
    private String vid;
    private boolean ad;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isAd() {
        return ad;
    }
}
