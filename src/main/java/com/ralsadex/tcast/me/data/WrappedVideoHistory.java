package com.ralsadex.tcast.me.data;

/**
 * One entry of the "me" page's play history, whatever its source (pushed video, live selection,
 * online short video): what the list shows and what a tap needs to open it again.
 */
public class WrappedVideoHistory {
    private String videoId;
    private String sourceId;
    private String type;
    private String title;
    private String imageUrl;
    private String horizontalImageUrl;
    private long pushTimeStamp;
    private String srcApp;
    private String channelId;
    private String isCrawler;
    private String sourceName;
    private String url;
    private String rule;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHorizontalImageUrl() {
        return horizontalImageUrl;
    }

    public void setHorizontalImageUrl(String horizontalImageUrl) {
        this.horizontalImageUrl = horizontalImageUrl;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }

    public String getSrcApp() {
        return srcApp;
    }

    public void setSrcApp(String srcApp) {
        this.srcApp = srcApp;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIsCrawler() {
        return isCrawler;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
