package com.ralsadex.tcast.onlinevideo.stream.livevideo.model;

import java.io.Serializable;

/**
 * One category of live channels.
 */
public class TempLiveVideoCateBean implements Serializable {
    private String cateName;
    private int cateIndex;
    private TempLiveVideoChannelBean[] channels;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getCateIndex() {
        return cateIndex;
    }

    public void setCateIndex(int cateIndex) {
        this.cateIndex = cateIndex;
    }

    public TempLiveVideoChannelBean[] getChannels() {
        return channels;
    }

    public void setChannels(TempLiveVideoChannelBean[] channels) {
        this.channels = channels;
    }
}
