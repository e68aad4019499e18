// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.bean;

import java.util.Map;

public final class WMAdSlot {
    public static final String EXT_SPLASH_KEY = "splash";

    private final String slotId;

    private WMAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) { this.slotId = slotId; return this; }
        public Builder setAdSize(int width, int height) { return this; }
        public Builder setExt(Map<String, Object> ext) { return this; }
        public Builder setMuted(boolean muted) { return this; }

        public WMAdSlot builder() {
            return new WMAdSlot(slotId);
        }
    }
}
