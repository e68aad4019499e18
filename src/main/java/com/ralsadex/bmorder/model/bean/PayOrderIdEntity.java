package com.ralsadex.bmorder.model.bean;

/** The ids of a saved order: the payment order that the pay page pays and the order itself. */
public class PayOrderIdEntity {
    private String payOrderId;
    private String indentOrderId;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getIndentOrderId() {
        return indentOrderId;
    }

    public void setIndentOrderId(String indentOrderId) {
        this.indentOrderId = indentOrderId;
    }

}
