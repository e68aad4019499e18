/*
 * Holds what a detail screen needs besides its TempDetailItemBean: source id, link, channel id,
 * played position, a crawler flag and a source name, each read and written through a getter and
 * setter. playedPosition starts at DEFAULT_PLAYED_POSITION and sourceName at a fixed default until
 * a setter replaces them. toString prints the wrapped bean's fields, or an empty string when no
 * bean is set.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

import com.ralsadex.tcast.databean.TempDetailItemBean;

/**
 * 用于描述详情界面上除了TempDetailItemBean的数据之外还{@link #mSourceId}需要哪些数据
 */
public class DetailModelWrapper {

    /**
     * Sentinel for "no played position recorded", and also the field's starting value.
     */
    public static final int DEFAULT_PLAYED_POSITION = -1;
    private String mSourceId;
    private String mLink;
    private String mChannelId;
    private TempDetailItemBean data;
    //已播放时间
    private int playedPosition = DEFAULT_PLAYED_POSITION;
    private boolean crawler;
    /**
     * Default text returned by getSourceName until setSourceName is called.
     */
    private String sourceName = "\u5168\u7f51\u805a\u5408";

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public TempDetailItemBean getData() {
        return data;
    }

    public void setData(TempDetailItemBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Without a bean, toString returns an empty string rather than calling getters on null.
        if (data == null) {
            return "";
        }
        // Fields print as label:value pairs, with line breaks after score and after vid; a null
        // value prints as the text null.
        return "region:" + data.getRegion() + "year:" + data.getYear() +
                ",cate:" + data.getCate() +
                ",quality:" + data.getQuality() +
                ",score:" + data.getScore() + "\n" +
                ",desc:" + data.getDesc() +
                ",director:" + data.getDirector() +
                ",language:" + data.getLanguage() +
                ",duration:" + data.getDuration() +
                ",vid:" + data.getVid() + "\n" +
                ",title:" + data.getTitle() +
                ",starring:" + data.getStarring() +
                ",playerType:" + data.getPlayertype();
    }

    public int getPlayedPosition() {
        return playedPosition;
    }

    public void setPlayedPosition(int playedPosition) {
        this.playedPosition = playedPosition;
    }

    public boolean isCrawler() {
        return crawler;
    }

    public void setCrawler(boolean crawler) {
        this.crawler = crawler;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
