package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

/**
 * The search ranking: the hot videos offered under the search box.
 */
public class TempRankBean extends BaseResult {
    private TempRankItemBean[] data;

    public TempRankItemBean[] getData() {
        return data;
    }

    public void setData(TempRankItemBean[] data) {
        this.data = data;
    }
}
