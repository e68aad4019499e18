package com.ralsadex.tcast.onlinevideo.presentation.model;

import java.io.Serializable;

/**
 * One entry of the "more" list of a detail page (MoreInfoActivity): its title, picture, a short
 * description (the category) and its duration.
 */
public class PlayListItemBean implements Serializable {
    private String title;
    private String picUrl;
    private String desc;
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
