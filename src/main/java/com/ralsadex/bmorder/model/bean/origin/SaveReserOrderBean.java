package com.ralsadex.bmorder.model.bean.origin;

/** The answer of a reservation order save: its payment order. */
public class SaveReserOrderBean extends com.ralsadex.bmbase.frame.BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The payment order of the saved order. */
    public static class DataBean {
        private String payOrderId;

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

    }

}
