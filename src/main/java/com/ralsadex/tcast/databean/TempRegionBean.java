package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

/** The regions the video library can be filtered by. */
public class TempRegionBean extends BaseResult {
    private TempRegionItemBean[] data;

    public TempRegionItemBean[] getData() {
        return data;
    }
}
