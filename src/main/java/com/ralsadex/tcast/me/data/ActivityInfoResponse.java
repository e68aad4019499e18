package com.ralsadex.tcast.me.data;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * The activities offered on the "me" page (message/v1/activity).
 */
public class ActivityInfoResponse extends BaseResult {
    private List<ActivityInfo> data;

    public List<ActivityInfo> getData() {
        return data;
    }

    public void setData(List<ActivityInfo> data) {
        this.data = data;
    }
}
