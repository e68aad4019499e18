/*
 * Gson response body for the address-list call, holding the customer's delivery addresses and a wm
 * object under the JSON keys shown.
 */
package com.ralsadex.bminvoice.model.bean;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmcomm.bean.CustomerAddress;

import java.util.List;

public class DeliveryAddress {
    /**
     * Gson leaves this null when the key is missing, so callers may get null rather than an empty
     * list.
     */
    @SerializedName("deliveryAddressList")
    private List<CustomerAddress> deliveryAddressList;

    @SerializedName("wm")
    private WM wm;

    public List<CustomerAddress> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public void setDeliveryAddressList(List<CustomerAddress> deliveryAddressList) {
        this.deliveryAddressList = deliveryAddressList;
    }

    public WM getWm() {
        return wm;
    }

    public void setWm(WM wm) {
        this.wm = wm;
    }
}
