package com.ralsadex.tcast.karaoke.bean;

import java.io.Serializable;

/**
 * A song as the phone and the TV's karaoke app exchange it: ids and names, the cover, and the
 * VIP and MV flags as 1/0.
 */
public class SongBean implements Serializable {
    private String songId;
    private String songName;
    private String singerName;
    private String coverUrl;
    private int vip;
    private int hasMv;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getHasMv() {
        return hasMv;
    }

    public void setHasMv(int hasMv) {
        this.hasMv = hasMv;
    }
}
