package com.ralsadex.tcastsdk.config.resp;

/** The SDK's licence answer: code "0" is success, data the encrypted licence. */
public class ConfigResp {
    private String code;
    private String data;
    private long updated;
    private long expired;

    public boolean resultOk() {
        return "0".equals(code);
    }

    public String getData() {
        return data;
    }

    public long getUpdated() {
        return updated;
    }

    public long getExpired() {
        return expired;
    }
}
