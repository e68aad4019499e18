/*
 * Pairs a Detail read from the JSON key "detail" with a list of recommended VideoDataBean items;
 * "recommended" has no annotation, so Jackson binds it by its property name.
 */
package com.ralsadex.tcast.settings.entity;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoDetailBean {
    @JsonProperty("detail")
    public Detail detail;

    public List<VideoDataBean> recommended;

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setRecommended(List<VideoDataBean> recommended) {
        this.recommended = recommended;
    }

    public List<VideoDataBean> getRecommended() {
        return recommended;
    }
}
