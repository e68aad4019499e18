package com.ralsadex.bmaftersales.model.bean.origin;

/** The answer of an after-sales cancel. */
public class AfterSaleCancelBean extends com.ralsadex.bmbase.frame.BaseJsonData {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
