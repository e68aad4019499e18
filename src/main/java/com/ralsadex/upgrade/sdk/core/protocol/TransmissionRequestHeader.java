package com.ralsadex.upgrade.sdk.core.protocol;

import org.json.JSONObject;

/**
 * Header sent with every call to the upgrade service, as a JSON string: the caller's app id
 * (and the channel code where a request names one).
 */
public class TransmissionRequestHeader {
    private final String appId;
    private final String channelCode;

    private TransmissionRequestHeader(String appId, String channelCode) {
        this.appId = appId;
        this.channelCode = channelCode;
    }

    public String getJsonString() {
        try {
            JSONObject json = new JSONObject().put("appId", appId == null ? "" : appId);
            if (channelCode != null) {
                json.put("channelCode", channelCode);
            }
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public static class Builder {
        private String appId;
        private String channelCode;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannelCode(String channelCode) {
            this.channelCode = channelCode;
            return this;
        }

        public TransmissionRequestHeader build() {
            return new TransmissionRequestHeader(appId, channelCode);
        }
    }
}
