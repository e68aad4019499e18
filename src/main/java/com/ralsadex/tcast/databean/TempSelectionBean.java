package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * The recommendation answer of the video back end: lists of selected videos.
 */
public class TempSelectionBean implements Serializable {
    private TempSelectionListBean[] data;

    public TempSelectionListBean[] getData() {
        return data;
    }

    public void setData(TempSelectionListBean[] data) {
        this.data = data;
    }
}
