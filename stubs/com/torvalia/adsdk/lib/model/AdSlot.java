// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.model;

public final class AdSlot {
    private final String ptgSlotId;

    private AdSlot(String ptgSlotId) {
        this.ptgSlotId = ptgSlotId;
    }

    public String getPtgSlotId() { return ptgSlotId; }

    public static final class Builder {
        private String ptgSlotId;

        public Builder setPtgSlotId(String id) { this.ptgSlotId = id; return this; }

        public AdSlot build() { return new AdSlot(ptgSlotId); }
    }
}
