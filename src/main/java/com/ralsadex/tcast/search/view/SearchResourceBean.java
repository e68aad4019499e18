package com.ralsadex.tcast.search.view;

import com.ralsadex.tcast.settings.entity.VideoDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * One source's row of a combined search: the source's name and id and the videos it found.
 */
public class SearchResourceBean implements Serializable {
    private String source;
    private String sourceId;
    private List<VideoDataBean> list;

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public List<VideoDataBean> getList() {
        return list;
    }
}
