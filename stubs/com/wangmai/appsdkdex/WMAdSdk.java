// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.appsdkdex;

import android.content.Context;

public final class WMAdSdk {

    public interface IInitCallback {
        void onSuccess();

        void onFail(String msg);
    }

    private final String token;

    private WMAdSdk(String token) {
        this.token = token;
    }

    public void init(IInitCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onFail("token is empty");
        } else {
            callback.onSuccess();
        }
    }

    public static final class Builder {
        private String token;

        public Builder setToken(String token) { this.token = token; return this; }
        public Builder setkey(String key) { return this; }
        public Builder enablePersonalized(boolean enable) { return this; }
        public Builder enableSensor(boolean enable) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder setPrivateController(WMCustomPrivateController controller) { return this; }

        public WMAdSdk build(Context context) {
            return new WMAdSdk(token);
        }
    }
}
