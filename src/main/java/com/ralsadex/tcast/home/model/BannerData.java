/*
 * Banner row data: a list of videos from which the poster URLs of the non-ad entries can be taken,
 * plus a check for an ad in front.
 */
package com.ralsadex.tcast.home.model;

import java.util.ArrayList;
import java.util.List;

public class BannerData extends MoviesData {

    private List<Video> videoList;

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    /**
     * Always returns a new list, which is empty when videoList is null. For example, [ad, v1, v2]
     * yields the picture URLs of v1 and v2.
     */
    public List<String> getPosters() {
        List<String> dataList = new ArrayList();
        if (videoList != null) {
            for (Video video : videoList) {
                if (!video.isAd()) {
                    dataList.add(video.getPictureUrl());
                }
            }
        }
        return dataList;
    }

    /**
     * Only the first entry is checked, so an ad placed later in the list still gives false.
     */
    public boolean isIncludeAd() {
        List<Video> videoList = getVideoList();
        return videoList != null && videoList.size() > 0 && videoList.get(0).isAd();
    }
}
