package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * One banner of the online-video home: the video (or link) it opens and its picture.
 */
public class TempBannerItemBean implements Serializable {
    private int type;
    private String sourceId;
    private String vid;
    private String channelId;
    private String title;
    private String sTitle;
    private String pictureUrl;
    private String link;
    private boolean hasPart;
    private String publishTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getHasPart() {
        return hasPart;
    }

    public void setHasPart(boolean hasPart) {
        this.hasPart = hasPart;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
