package com.ralsadex.tcast.portal.base.data;

/** The pay page's result as its script reports it: a code and the selected offer. */
public class PaymentResponse {
    private int code;
    private String selectPosition;

    public int getCode() {
        return code;
    }

    public String getSelectPosition() {
        return selectPosition;
    }
}
