package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * One episode of a video's play list: its id, number and name, the links the TV and the phone play,
 * its picture and duration.
 */
public class TempPlayListBean implements Serializable {
    private String vid;
    private String set;
    private String index;
    private String name;
    private String link;
    private String playUrl;
    private String pictureUrl;
    private String states;
    private String duration;
    private String localLink;
    private String vodLink;
    private String vodCp;
    private String drm;
    /** The episode's id for the phone play address (PlayAuthApi). */
    private String videoId;
    /** 1: the episode can also be played on the phone. */
    private int localPlay;
    /** The episode is for members only (marked in the episode lists). */
    private boolean vip;

    /** Where the user found the video (the BI reports' category); set by the detail screen. */
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getLocalPlay() {
        return localPlay;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLocalLink() {
        return localLink;
    }

    public void setLocalLink(String localLink) {
        this.localLink = localLink;
    }

    public String getVodLink() {
        return vodLink;
    }

    public void setVodLink(String vodLink) {
        this.vodLink = vodLink;
    }

    public String getVodCp() {
        return vodCp;
    }

    public void setVodCp(String vodCp) {
        this.vodCp = vodCp;
    }

    public String getDrm() {
        return drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }
}
