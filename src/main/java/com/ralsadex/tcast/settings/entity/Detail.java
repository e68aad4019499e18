package com.ralsadex.tcast.settings.entity;

/**
 * The "detail" part of a video-detail answer (VideoDetailBean): the video's own data, which the
 * detail screens show and keep as a favourite.
 */
public class Detail {
    public String title;
    public String pictureurl;
    public String channelid;
    public String params;
    public String publishtime;

    public String getTitle() {
        return title;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getParams() {
        return params;
    }

    public String getPublishtime() {
        return publishtime;
    }
}
