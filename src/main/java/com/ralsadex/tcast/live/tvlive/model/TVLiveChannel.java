package com.ralsadex.tcast.live.tvlive.model;

import com.ralsadex.tcast.main.video.CommonBean;
import java.util.List;

/**
 * One TV live channel of the live pages: its title, pictures, what plays now and next, and its
 * play addresses.
 */
public class TVLiveChannel {
    private String id;
    private String title;
    private String description;
    private int sort;
    private String icon;
    private String cp;
    private String thumb;
    private String category;
    private int operateStatus;
    private String playing;
    private String next;
    private String source;
    private boolean cast;
    private List<CommonBean> playUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getPlaying() {
        return playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isCast() {
        return cast;
    }

    public void setCast(boolean cast) {
        this.cast = cast;
    }

    public List<CommonBean> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<CommonBean> playUrls) {
        this.playUrls = playUrls;
    }

    /** Whether the channel may be cast to the TV. */
    public boolean showCast() {
        return cast;
    }
}
