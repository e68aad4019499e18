package com.ralsadex.tcast.databean;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;

/**
 * One video of the search ranking: its place, title, id, pictures and score.
 */
public class TempRankItemBean implements Serializable {
    private String index;
    private String rank;
    private String title;
    private String vid;
    @SerializedName("pic_url")
    @JsonProperty("pic_url")
    private String picUrl;
    @SerializedName("post_url")
    @JsonProperty("post_url")
    private String postUrl;
    private String score;
    @SerializedName("second_title")
    @JsonProperty("second_title")
    private String secondTitle;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }
}
