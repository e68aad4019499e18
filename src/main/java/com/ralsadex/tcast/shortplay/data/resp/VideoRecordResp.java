/*
 * Response that pairs a page of episodes with the user's play record, both held in one
 * serializable nested entity. The data field and the nested fields have getters only, with no
 * setters.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.PlayRecordEntity;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageTotalEntity;

import java.io.Serializable;

/**
 * 视频记录和播放列表
 */
public class VideoRecordResp extends BaseResp {

    private VideoRecordListEntity data;

    public VideoRecordListEntity getData() {
        return data;
    }

    public static class VideoRecordListEntity implements Serializable {
        private VideoPageTotalEntity videoPage;
        private PlayRecordEntity userRecord;

        public VideoPageTotalEntity getVideoPage() {
            return videoPage;
        }

        public PlayRecordEntity getUserRecord() {
            return userRecord;
        }
    }
}
