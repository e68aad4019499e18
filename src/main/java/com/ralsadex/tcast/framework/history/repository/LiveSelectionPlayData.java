package com.ralsadex.tcast.framework.history.repository;

/**
 * One play URL of a live selection, linked to it by liveSelectionId.
 */
public class LiveSelectionPlayData {
    private String id;
    private String title;
    private int type;
    private String sourceId;
    private String link;
    private String liveSelectionId;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLiveSelectionId() {
        return liveSelectionId;
    }

    public void setLiveSelectionId(String liveSelectionId) {
        this.liveSelectionId = liveSelectionId;
    }
}
