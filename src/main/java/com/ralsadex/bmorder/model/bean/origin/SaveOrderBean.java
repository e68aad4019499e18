/*
 * Holds a transaction id, three loosely typed fields and a nested DataBean that carries a pay
 * order id, an indent order id and a group flag. It extends BaseJsonData and adds only plain
 * getters and setters, with no validation.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

public class SaveOrderBean extends BaseJsonData {

    private DataBean data;
    private String transId;
    /**
     * type, loginUser and userId are declared as Object, so any value can be stored in them, and
     * readers must check or cast what they get back.
     */
    private Object type;
    private Object loginUser;
    private Object userId;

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
     * The nested payload keeps its own type and loginUser fields apart from the outer ones.
     * Setting one pair never changes the other, so a reader has to pick which level it means.
     */
    public static class DataBean {

        private String payOrderId;
        private String indentOrderId;
        private Object loginUser;
        /**
         * isGroup is a String rather than a boolean, so readers compare its text instead of
         * testing a flag.
         */
        private String isGroup;
        private Object type;
        /**
         * productName is also an Object, so a reader must check its runtime type before using it
         * as text.
         */
        private Object productName;

        public Object getLoginUser() {
            return loginUser;
        }

        public void setLoginUser(Object loginUser) {
            this.loginUser = loginUser;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public String getIndentOrderId() {
            return indentOrderId;
        }

        public void setIndentOrderId(String indentOrderId) {
            this.indentOrderId = indentOrderId;
        }
    }
}
