package com.ralsadex.tcast.settings.entity;

import java.util.List;

/** The back end's video search answer (GetSourceDataInfoApi): one page of videos. */
public class SearchVideoDataBean {
    public List<VideoDataBean> list;
}
