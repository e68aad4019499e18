package com.ralsadex.bmintegralorder.model.bean;

/** The answer of a points exchange (integral/shoporder/exchange): the points left. */
public class ExchangeBean extends com.ralsadex.bmbase.frame.BaseServiceData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The points the user has left after the exchange. */
    public static class DataBean {
        private String mypoint;

        public String getMypoint() {
            return mypoint;
        }

        public void setMypoint(String mypoint) {
            this.mypoint = mypoint;
        }

    }

}
