package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * One list of selected videos.
 */
public class TempSelectionListBean implements Serializable {
    private TempSelectionItemBean[] list;

    public TempSelectionItemBean[] getList() {
        return list;
    }

    public void setList(TempSelectionItemBean[] list) {
        this.list = list;
    }
}
