package com.ralsadex.tcast.googlepay;

/** The server's check of an in-app purchase: purchaseType 0 is a purchase it accepts. */
public class BillingRequestResult {
    private int purchaseType = -1;

    public int getPurchaseType() {
        return purchaseType;
    }
}
