/*
 * Carries one history entry read from JSON by Jackson plus local playback state. Twelve fields are
 * bound to JSON keys; the rest, such as playedPosition, url and the isDelete flag, carry no
 * annotation and can be filled through their setters. Every accessor reads or writes one field
 * with no checks, and all values other than playedPosition and isDelete are kept as strings.
 */
package com.ralsadex.tcast.databean;

import org.codehaus.jackson.annotate.JsonProperty;

public class HisDateItemBean {
    @JsonProperty("type")
    private String type;
    @JsonProperty("position")
    private String position;
    /**
     * Public, unlike the other fields, so it can be read directly as well as through getHasPart.
     */
    @JsonProperty("hasPart")
    public String hasPart;
    @JsonProperty("receivedDatetime")
    private String receivedDatetime;
    @JsonProperty("receivedtime")
    private String receivedtime;
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("itemname")
    private String itemname;
    @JsonProperty("index")
    private String index;
    @JsonProperty("link")
    private String link;
    @JsonProperty("vid")
    private String vid;
    /**
     * The JSON key name is stored in the field from and exposed by getFrom and setFrom.
     */
    @JsonProperty("name")
    private String from;
    @JsonProperty("horizontalPicUrl")
    private String horizontalPicUrl;
    /**
     * Not bound to a JSON key; stays 0 until setPlayedPosition is called.
     */
    private int playedPosition;
    private String url;
    /**
     * Starts false; read with isDelete and written with setDelete.
     */
    private boolean isDelete;

    /**
     * rule, isCrawler, fromPage, sourceName, score and local have no JsonProperty annotation and
     * start null.
     */
    private String rule;

    private String isCrawler;

    private String fromPage;

    private String sourceName;
    private String score;//评分
    private String local;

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

    /**
     * receivedtime and receivedDatetime are two separate JSON keys, each kept in its own field
     * with no conversion between them.
     */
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

    /**
     * Position and index are kept as the strings received; nothing here parses them into numbers.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRule() {
        return this.rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
    public String getIsCrawler() {
        return this.isCrawler;
    }

    public void setIsCrawler(String isCrawler) {
        this.isCrawler = isCrawler;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Holds the horizontalPicUrl key, separate from the pic field.
     */
    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }

    public void setHorizontalPicUrl(String horizontalPicUrl) {
        this.horizontalPicUrl = horizontalPicUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
