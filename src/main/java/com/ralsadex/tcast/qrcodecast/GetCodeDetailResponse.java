/*
 * Detail response: the base response's error code and message, plus the detail payload, which may
 * be null.
 */
package com.ralsadex.tcast.qrcodecast;

import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

public class GetCodeDetailResponse extends BaseResponse {
    private GetCodeDetailBean data;

    public GetCodeDetailBean getData() {
        return data;
    }

    public void setData(GetCodeDetailBean data) {
        this.data = data;
    }
}
