package com.ralsadex.tcast.remotecontrol.entity;

/**
 * What the TV reports of the video it plays on demand: name, episode count, duration and position
 * (seconds, as text), video and channel id.
 */
public class VodVideoInfo {
    private String videoName;
    private String videoCount;
    private String duration;
    private String currentPosition;
    private String vid;
    private String cid;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
