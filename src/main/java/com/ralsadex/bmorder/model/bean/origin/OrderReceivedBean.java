package com.ralsadex.bmorder.model.bean.origin;

/** The answer of a receipt confirmation (orderReceived). */
public class OrderReceivedBean extends com.ralsadex.bmbase.frame.BaseJsonData {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
