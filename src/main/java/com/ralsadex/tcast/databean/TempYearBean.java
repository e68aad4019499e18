package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

/** The years the video library can be filtered by. */
public class TempYearBean extends BaseResult {
    private TempYearItemBean[] data;

    public TempYearItemBean[] getData() {
        return data;
    }
}
