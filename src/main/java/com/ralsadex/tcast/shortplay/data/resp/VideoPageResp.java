/*
 * Episode list response whose data holds one VideoPageTotalEntity page beside the inherited error
 * fields; data is null until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.VideoPageTotalEntity;

/**
 * 享追剧短剧视频列表接口
 */
public class VideoPageResp extends BaseResp {
    private VideoPageTotalEntity data;

    public VideoPageTotalEntity getData() {
        return data;
    }

    public void setData(VideoPageTotalEntity data) {
        this.data = data;
    }
}
