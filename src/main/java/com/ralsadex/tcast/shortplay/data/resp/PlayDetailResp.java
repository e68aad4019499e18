/*
 * Drama detail response wrapping a DetailEntity payload beside the inherited error fields, null
 * until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.DetailEntity;

public class PlayDetailResp extends BaseResp {
    private DetailEntity data;

    public DetailEntity getData() {
        return data;
    }

    public void setData(DetailEntity data) {
        this.data = data;
    }
}
