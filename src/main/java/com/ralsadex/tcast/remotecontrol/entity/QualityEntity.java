package com.ralsadex.tcast.remotecontrol.entity;

/**
 * One quality the TV offers for the playing video: its value (sent back when chosen) and the name
 * shown.
 */
public class QualityEntity {
    private final String quality;
    private final String qualityName;

    public QualityEntity(String quality, String qualityName) {
        this.quality = quality;
        this.qualityName = qualityName;
    }

    public String getQuality() {
        return quality;
    }

    public String getQualityName() {
        return qualityName;
    }
}
