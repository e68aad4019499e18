package com.ralsadex.bmorder.model.bean.origin;

/** The prices of a limited-offer order for the chosen address and count (findStockNum). */
public class FindStockNumBean extends com.ralsadex.bmbase.frame.BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The order's total and its delivery fees. */
    public static class DataBean {
        private java.math.BigDecimal orderTotalMoney;
        private java.math.BigDecimal allAffix;

        public java.math.BigDecimal getOrderTotalMoney() {
            return orderTotalMoney;
        }

        public void setOrderTotalMoney(java.math.BigDecimal orderTotalMoney) {
            this.orderTotalMoney = orderTotalMoney;
        }

        public java.math.BigDecimal getAllAffix() {
            return allAffix;
        }

        public void setAllAffix(java.math.BigDecimal allAffix) {
            this.allAffix = allAffix;
        }

    }

}
