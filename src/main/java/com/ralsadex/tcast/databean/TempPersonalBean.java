package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * The personal recommendation answer: a flat list of selected videos.
 */
public class TempPersonalBean implements Serializable {
    private TempSelectionItemBean[] data;

    public TempSelectionItemBean[] getData() {
        return data;
    }

    public void setData(TempSelectionItemBean[] data) {
        this.data = data;
    }
}
