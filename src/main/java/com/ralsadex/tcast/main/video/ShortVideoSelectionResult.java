/*
 * BaseResult response carrying one ShortVideoSelection, readable through the public field or its
 * accessors.
 */
package com.ralsadex.tcast.main.video;

import com.ralsadex.tcast.main.model.BaseResult;

public class ShortVideoSelectionResult extends BaseResult {

    public ShortVideoSelection data;

    public ShortVideoSelection getData() {
        return data;
    }

    public void setData(ShortVideoSelection data) {
        this.data = data;
    }
}
