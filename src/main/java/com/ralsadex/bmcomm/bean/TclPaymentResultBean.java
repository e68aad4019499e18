/*
 * Payment result with an int quantity and a success value kept as a string; fields are public
 * beside their accessors.
 */
package com.ralsadex.bmcomm.bean;

public class TclPaymentResultBean {

    public int qty;
    public String success;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
