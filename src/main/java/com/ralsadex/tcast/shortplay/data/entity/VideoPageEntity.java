package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * One episode: its index in the drama, whether the user may play it, and what unlocking it costs.
 */
public class VideoPageEntity implements Serializable {
    private String aid;
    private String vid;
    private int index;
    private boolean permission;
    private int currencyNum;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean hasPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public int getCurrencyNum() {
        return currencyNum;
    }

    public void setCurrencyNum(int currencyNum) {
        this.currencyNum = currencyNum;
    }
}
