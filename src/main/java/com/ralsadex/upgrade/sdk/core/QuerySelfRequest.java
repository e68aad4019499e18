package com.ralsadex.upgrade.sdk.core;

/**
 * Passed to querySelfUpdateInfo. channelCode reads null until set.
 */
public class QuerySelfRequest {

    /**
     * 查询自身更新信息的渠道号
     */
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
