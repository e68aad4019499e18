package com.ralsadex.tcast.shortplay.data.entity;

import java.util.List;

public class RecommendedEntity {
    /**
     * Only video has a setter, so every other field is read-only and stays null or 0 unless filled
     * by direct field access.
     */
    private int vendorId;
    private String aid;
    private String channelId;
    private String title;
    /**
     * score and hotScore are Strings, so sorting them as numbers needs parsing first.
     */
    private String score;
    private int payMode;
    private String poster;
    private int total;
    private int last;
    private String vendorCode;
    private String hotScore;
    private int status;
    private String listNotice;
    private String publishYear;
    private String brief;
    /**
     * The list getters return the stored list itself, or null when none was filled. Iterating a
     * null one throws NullPointerException, and edits to a returned list change this object.
     */
    private List<String> actors;
    private List<String> regions;
    private List<String> tags;
    private List<String> copyRight;
    private String detailNotice;
    private String corner;

    public PlayAuthEntity getVideo() {
        return video;
    }

    public void setVideo(PlayAuthEntity video) {
        this.video = video;
    }

    private PlayAuthEntity video;

    public int getVendorId() {
        return vendorId;
    }

    public String getAid() {
        return aid;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public int getPayMode() {
        return payMode;
    }

    public String getPoster() {
        return poster;
    }

    public int getTotal() {
        return total;
    }

    public int getLast() {
        return last;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getHotScore() {
        return hotScore;
    }

    public int getStatus() {
        return status;
    }

    public String getListNotice() {
        return listNotice;
    }

    public String getPublishYear() {
        return publishYear;
    }

    public String getBrief() {
        return brief;
    }

    public List<String> getActors() {
        return actors;
    }

    public List<String> getRegions() {
        return regions;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getCopyRight() {
        return copyRight;
    }

    public String getDetailNotice() {
        return detailNotice;
    }

    public String getCorner() {
        return corner;
    }
}
