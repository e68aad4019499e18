package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a play-authorization result for one video: an int result code, a try-see flag with a try
 * time, a duration, a play second, a pay mode and a list of QualityEntity items. Getters return
 * fields unchanged, so unset ints read 0, trySee reads false and playList reads null.
 */
public class PlayAuthEntity implements Serializable {
    private int authResult;
    private boolean trySee;

    public int getAuthResult() {
        return authResult;
    }

    public void setAuthResult(int authResult) {
        this.authResult = authResult;
    }

    public boolean isTrySee() {
        return trySee;
    }

    public void setTrySee(boolean trySee) {
        this.trySee = trySee;
    }

    public int getTryTime() {
        return tryTime;
    }

    public void setTryTime(int tryTime) {
        this.tryTime = tryTime;
    }

    /**
     * These fields are declared after the accessors above but are ordinary instance fields, since
     * Java sets no order on declaration.
     */
    private int tryTime;

    private int duration;

    private String vid;

    private int playSecond;

    private int payMode;

    private List<QualityEntity> playList;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getPlaySecond() {
        return playSecond;
    }

    public void setPlaySecond(int playSecond) {
        this.playSecond = playSecond;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public List<QualityEntity> getPlayList() {
        return playList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getPlayList.
     */
    public void setPlayList(List<QualityEntity> playList) {
        this.playList = playList;
    }
}
