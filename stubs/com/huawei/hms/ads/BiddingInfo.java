// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads;

/**
 * The price a loaded ad bids; the stand-in loads none, so it is never handed out with a price.
 */
public final class BiddingInfo {

    private final float price;

    public BiddingInfo(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }
}
