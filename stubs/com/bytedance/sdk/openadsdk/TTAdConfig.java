// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk, closed, not served): called members
// only. It loads and shows no ad: every request answers with its onError / load-fail callback.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder coppa(int coppa) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
