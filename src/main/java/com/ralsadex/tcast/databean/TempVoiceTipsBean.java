package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

/**
 * The voice hints of the remote's voice panel, in groups.
 */
public class TempVoiceTipsBean extends BaseResult {
    private TempVoiceTipsItemBean[] data;

    public TempVoiceTipsItemBean[] getData() {
        return data;
    }

    public void setData(TempVoiceTipsItemBean[] data) {
        this.data = data;
    }
}
