// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.model;

public class AdBidLossReason {
    private double winPrice;

    public void setWinPrice(double winPrice) { this.winPrice = winPrice; }
}
