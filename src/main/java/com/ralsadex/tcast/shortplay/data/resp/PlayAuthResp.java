/*
 * Play-auth response holding a PlayAuthEntity in data beside the inherited error fields; data is
 * null until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.PlayAuthEntity;

/**
 * 鉴权接口
 */
public class PlayAuthResp extends BaseResp {

    private PlayAuthEntity data;

    public PlayAuthEntity getData() {
        return data;
    }

    public void setData(PlayAuthEntity data) {
        this.data = data;
    }
}
