/*
 * Holds a product stock response: a transaction id, three untyped fields that the sample shows as
 * null, and a nested DataBean with purchase and quantity values. Each field has a plain getter and
 * setter with no checks or conversion.
 */
package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

public class OriginProductStockBean extends BaseJsonData {
    /**
     * data : {"warnNum":0,"canBuy":true,"totalNum":1,"hasProduct":true,"limitBuyNum":null}
     * transId :
     * type : null
     * loginUser : null
     * userId : null
     */

    private String transId;
    /**
     * Typed as Object, so a caller must cast a value before using it as anything specific.
     */
    private Object type;
    private Object loginUser;
    private Object userId;
    private DataBean data;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(Object loginUser) {
        this.loginUser = loginUser;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stock details for one product. The primitive fields default to false or 0 when a value was
     * never set.
     */
    public static class DataBean {
        /**
         * warnNum : 0
         * canBuy : true
         * totalNum : 1
         * hasProduct : true
         * limitBuyNum : null
         */

        private boolean canBuy;
        private int totalNum;
        private boolean hasProduct;
        private int warnNum;
        /**
         * Declared as Integer rather than int, so a null in the data stays null instead of
         * becoming 0. Callers must check for null before unboxing.
         */
        private Integer limitBuyNum;

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }

        public boolean isHasProduct() {
            return hasProduct;
        }

        public void setHasProduct(boolean hasProduct) {
            this.hasProduct = hasProduct;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getWarnNum() {
            return warnNum;
        }

        public void setWarnNum(int warnNum) {
            this.warnNum = warnNum;
        }

        /**
         * May return null, as in the sample above, so compare with care before treating it as a
         * number.
         */
        public Integer getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(Integer limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }
    }
}
