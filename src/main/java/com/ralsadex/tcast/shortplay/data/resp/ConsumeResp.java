/*
 * Consume response carrying a ConsumeForVideoEntity payload in data beside the inherited error
 * fields; data stays null until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.ConsumeForVideoEntity;

/**
 * 消费接口
 */
public class ConsumeResp extends BaseResp {
    private ConsumeForVideoEntity data;

    public ConsumeForVideoEntity getData() {
        return data;
    }

    public void setData(ConsumeForVideoEntity data) {
        this.data = data;
    }
}
