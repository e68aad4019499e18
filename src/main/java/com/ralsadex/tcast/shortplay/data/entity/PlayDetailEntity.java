package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * The drama (album) itself: id, title, poster and its number of episodes.
 */
public class PlayDetailEntity implements Serializable {
    private String aid;
    private String title;
    private String poster;
    private int total;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
