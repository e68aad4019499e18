package com.ralsadex.bmprodetail.model.bean.share.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * A short link for a long one.
 */
public class OriginShortUrl extends BaseJsonData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
