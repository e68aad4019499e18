package com.ralsadex.tcastsdk.mediacontroller.bean;

/** A video page that the TV parses itself: its name, the page URL and the parsed URL. */
public class CrawlerVideo {

    private String videoName;

    private String originalUrl;

    private String analysisUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }
}
