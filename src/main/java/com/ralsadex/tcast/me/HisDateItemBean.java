/*
 * Plain data holder for one history item, read from JSON by the Jackson 1.x annotations. Every
 * annotated value is kept as a String, including position, index and the time fields, so callers
 * parse them if they need numbers. isDelete, playedPosition and fromPage carry no JsonProperty
 * annotation. They hold list and playback state set through their accessors, and fromPage is also
 * a public field.
 */
package com.ralsadex.tcast.me;

import org.codehaus.jackson.annotate.JsonProperty;

public class HisDateItemBean {
    @JsonProperty("from")
    private String from;
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("type")
    private String type;
    @JsonProperty("vid")
    private String vid;
    @JsonProperty("itemname")
    private String itemname;
    @JsonProperty("receivedtime")
    private String receivedtime;
    /**
     * A separate key from receivedtime, with different letter case. Both values are kept as they
     * arrive.
     */
    @JsonProperty("receivedDatetime")
    private String receivedDatetime;
    @JsonProperty("position")
    private String position;
    /**
     * Stored as text, like position; nothing in this class converts it to a number.
     */
    @JsonProperty("index")
    private String index;
    /**
     * Its accessors isDelete and setDelete follow bean naming for a property called delete, not
     * isDelete.
     */
    private boolean isDelete;

    /**
     * A primitive int, so it reads 0 until set, unlike the String position field, which stays
     * null.
     */
    private int playedPosition;//播放到，已经看了到哪个位置

    /**
     * publishTime, link, hasPart and detailUrl are public and also have accessors, so they can be
     * set either way.
     */
    @JsonProperty("publishTime")
    public String publishTime;

    @JsonProperty("link")
    public String link;

    @JsonProperty("hasPart")
    public String hasPart;

    /**
     * The only public field without a JsonProperty annotation.
     */
    public String fromPage;

    @JsonProperty("detailUrl")
    public String detailUrl;





    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getHasPart() {
        return hasPart;
    }

    public void setHasPart(String hasPart) {
        this.hasPart = hasPart;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getReceivedtime() {
        return receivedtime;
    }

    public void setReceivedtime(String receivedtime) {
        this.receivedtime = receivedtime;
    }

    public String getReceivedDatetime() {
        return receivedDatetime;
    }

    public void setReceivedDatetime(String receivedDatetime) {
        this.receivedDatetime = receivedDatetime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns false unless setDelete(true) was called, since the field has no initializer.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getPlayedPosition() {
        return playedPosition;
    }

    public void setPlayedPosition(int playedPosition) {
        this.playedPosition = playedPosition;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }


}
