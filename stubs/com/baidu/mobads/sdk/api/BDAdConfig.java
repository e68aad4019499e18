// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final String appsid;
    private final BDAdInitListener listener;

    private BDAdConfig(Builder builder) {
        appsid = builder.appsid;
        listener = builder.listener;
    }

    public void init() {
        if (listener == null) {
            return;
        }
        if (appsid == null || appsid.isEmpty()) {
            listener.fail();
        } else {
            listener.success();
        }
    }

    public static final class Builder {
        private String appsid;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public Builder setBDAdInitListener(BDAdInitListener listener) { this.listener = listener; return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
