package com.ralsadex.tcast.googlepay;

/** The server's check of a subscription: purchaseType 0 is a subscription it accepts. */
public class BillingSubRequestResult {
    private int purchaseType = -1;

    public int getPurchaseType() {
        return purchaseType;
    }
}
