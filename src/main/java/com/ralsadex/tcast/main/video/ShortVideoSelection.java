/*
 * Jackson-mapped payload pairing collections under the JSON key selections with single videos
 * under videos; either list stays null when its key is absent.
 */
package com.ralsadex.tcast.main.video;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShortVideoSelection {
    @JsonProperty("selections")
    private List<CommonCollection> selections;

    @JsonProperty("videos")
    private List<CommonBean> videos;

    public List<CommonCollection> getSelections() {
        return selections;
    }

    public void setSelections(List<CommonCollection> selections) {
        this.selections = selections;
    }

    public List<CommonBean> getVideos() {
        return videos;
    }

    public void setVideos(List<CommonBean> videos) {
        this.videos = videos;
    }

}
