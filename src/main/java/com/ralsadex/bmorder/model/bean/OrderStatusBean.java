package com.ralsadex.bmorder.model.bean;

/** The order whose state changed (cancelled, paid, received): the lists and the detail reload it. */
public class OrderStatusBean {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
