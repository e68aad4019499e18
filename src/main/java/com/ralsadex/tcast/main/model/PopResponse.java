/*
 * BaseResult envelope whose payload is a single CommonBean, reached through a getter and setter.
 */
package com.ralsadex.tcast.main.model;

import com.ralsadex.tcast.main.video.CommonBean;

public class PopResponse extends BaseResult {
    private CommonBean data;

    public CommonBean getData() {
        return data;
    }

    public void setData(CommonBean data) {
        this.data = data;
    }
}
