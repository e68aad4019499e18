package com.ralsadex.tcast.settings.entity;

import java.io.Serializable;

/**
 * One online video of a recommend, search or detail list. Screens hand it on in a Bundle
 * (getSerializable), so it stays Serializable.
 */
public class VideoDataBean implements Serializable {
    public String vid;
    public String sourceId;
    public String channelId;
    public String title;
    public String pictureUrl;
    public String link;
    public String detailUrl;
    public String publishTime;
    public boolean hasPart;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public boolean isHasPart() {
        return hasPart;
    }

    public void setHasPart(boolean hasPart) {
        this.hasPart = hasPart;
    }
}
