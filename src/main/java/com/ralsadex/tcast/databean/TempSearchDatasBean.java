/*
 * Holds one search result read from JSON by Jackson, and can be Java-serialized. Most fields are
 * public and also have getters and setters; crawler, sourceName, states, type and packageName are
 * private and are reached only through accessors. Several field names differ from their JSON keys,
 * so each accessor should be followed by its body rather than its name.
 */
package com.ralsadex.tcast.databean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Java serialization covers every non-transient field, the private ones included.
 */
public class TempSearchDatasBean implements Serializable {
    @JsonProperty("sourceId")
    public String sourceId;

    @JsonProperty("pictureUrl")
    public String pictureUrl;

    @JsonProperty("region")
    public String region;

    @JsonProperty("title")
    public String title;

    @JsonProperty("year")
    public String year;

    @JsonProperty("vid")
    public String vid;

    @JsonProperty("starring")
    public String starring;
    /**
     * The JSON key playerType lands in the field director; getPlayerType and setPlayerType are the
     * accessors that reach it, and toString prints it as director.
     */
    @JsonProperty("playerType")
    public String director;

    /**
     * channelId and channel are separate keys kept in separate fields.
     */
    @JsonProperty("channelId")
    public String channelId;

    @JsonProperty("channel")
    public String channel;

    @JsonProperty("cate")
    public String cate;

    /**
     * duration, setCount and lastUpdateSet are kept as the strings received, and nothing here
     * parses them into numbers.
     */
    @JsonProperty("duration")
    public String duration;

    @JsonProperty("setCount")
    public String setCount;

    @JsonProperty("lastUpdateSet")
    public String lastUpdateSet;

    /**
     * A primitive boolean, so a missing hasPart key leaves it false; its getter is named
     * getHasPart rather than isHasPart.
     */
    @JsonProperty("hasPart")
    public boolean hasPart;

    @JsonProperty("link")
    public String link;

    /**
     * Read by both getCrawler and isCrawler, which return the same value.
     */
    @JsonProperty("crawler")
    private boolean crawler;

    /**
     * Starts with a fixed default that stays when the JSON has no source key; a source key holding
     * null replaces it with null.
     */
    @JsonProperty("source")
    private String sourceName = "全网聚合";

    @JsonProperty("states")
    private String states;//是否需要授权
    /**
     * A primitive int, so it stays 0 when the key is absent.
     */
    @JsonProperty("type")
    private int type;//影片类型
    @JsonProperty("packageName")
    private String packageName;
    /**
     * Prints seventeen fields; sourceName, states, type and packageName are left out.
     */
    @Override
    public String toString() {
        return "TempSearchDatasBean{" +
                "sourceId='" + sourceId + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", region='" + region + '\'' +
                ", title='" + title + '\'' +
                ", year='" + year + '\'' +
                ", vid='" + vid + '\'' +
                ", starring='" + starring + '\'' +
                ", director='" + director + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channel='" + channel + '\'' +
                ", cate='" + cate + '\'' +
                ", duration='" + duration + '\'' +
                ", setCount='" + setCount + '\'' +
                ", lastUpdateSet='" + lastUpdateSet + '\'' +
                ", hasPart=" + hasPart +
                ", link='" + link + '\'' +
                ", crawler='" + crawler + '\'' +
                '}';
    }

    public boolean getHasPart() {
        return hasPart;
    }

    public void setHasPart(boolean hasPart) {
        this.hasPart = hasPart;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSetCount() {
        return setCount;
    }

    public void setSetCount(String setCount) {
        this.setCount = setCount;
    }

    public String getLastUpdateSet() {
        return lastUpdateSet;
    }

    public void setLastUpdateSet(String lastUpdateSet) {
        this.lastUpdateSet = lastUpdateSet;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getPlayerType() {
        return director;
    }

    public void setPlayerType(String playerType) {
        this.director = playerType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean getCrawler() {
        return crawler;
    }

    public void setCrawler(boolean crawler) {
        this.crawler = crawler;
    }

    public boolean isCrawler() {
        return crawler;
    }

    /**
     * Overwrites the default value, including with null.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    /**
     * Holds the JSON key states as a string, not as a boolean.
     */
    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
