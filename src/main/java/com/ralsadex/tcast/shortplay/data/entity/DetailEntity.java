/*
 * Groups a PlayDetailEntity, a VideoPageTotalEntity and a PlayRecordEntity into one Serializable
 * holder. Its accessors return the stored references unchanged, and each one is null until
 * assigned.
 */
package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

public class DetailEntity implements Serializable {
    private PlayDetailEntity detail;
    private VideoPageTotalEntity videoPage;
    /**
     * Stays null unless filled by direct field access.
     */
    private PlayRecordEntity userRecord;

    public PlayDetailEntity getDetail() {
        return detail;
    }

    public void setDetail(PlayDetailEntity detail) {
        this.detail = detail;
    }

    public VideoPageTotalEntity getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(VideoPageTotalEntity videoPage) {
        this.videoPage = videoPage;
    }

    /**
     * userRecord has no setter.
     */
    public PlayRecordEntity getUserRecord() {
        return userRecord;
    }
}
