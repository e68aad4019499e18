package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

/** The categorys the video library can be filtered by. */
public class TempCategoryBean extends BaseResult {
    private TempCategoryItemBean[] data;

    public TempCategoryItemBean[] getData() {
        return data;
    }
}
