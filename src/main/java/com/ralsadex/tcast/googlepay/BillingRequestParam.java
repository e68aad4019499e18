package com.ralsadex.tcast.googlepay;

/**
 * The purchase that the order check sends to the server (as JSON): the app's package, the product
 * and Play's purchase token.
 */
public class BillingRequestParam {
    private String packageName;
    private String productId;
    private String purchaseToken;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
