package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * The banner answer of the video back end: its banner items.
 */
public class TempBannerBean implements Serializable {
    private TempBannerItemBean[] data;

    public TempBannerItemBean[] getData() {
        return data;
    }

    public void setData(TempBannerItemBean[] data) {
        this.data = data;
    }
}
