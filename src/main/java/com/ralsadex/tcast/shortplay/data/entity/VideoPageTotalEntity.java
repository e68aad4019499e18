package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The episodes of a drama that are out so far.
 */
public class VideoPageTotalEntity implements Serializable {
    private int total;
    private List<VideoPageEntity> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoPageEntity> getList() {
        return list;
    }

    public void setList(List<VideoPageEntity> list) {
        this.list = list;
    }
}
