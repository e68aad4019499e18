// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib;

import com.torvalia.adsdk.lib.interf.PtgCustomController;

public final class PtgSDKConfig {
    final String mediaId;

    private PtgSDKConfig(Builder builder) {
        mediaId = builder.mediaId;
    }

    public static final class Builder {
        private String mediaId;

        public Builder setAppName(String appName) { return this; }
        public Builder setMediaId(String mediaId) { this.mediaId = mediaId; return this; }
        public Builder setMediaSecret(String secret) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPtgCustomController(PtgCustomController controller) { return this; }
        public PtgSDKConfig build() { return new PtgSDKConfig(this); }
    }
}
