/*
 * Response holder for the coupon entrance, extending BaseJsonData with a transaction id, three
 * untyped fields and a nested DataBean. DataBean carries three string flags and a total coupon
 * amount, and its getter turns a missing amount into zero.
 */
package com.ralsadex.bmcomm.bean;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;

public class CouponEntranceBean extends BaseJsonData {

    private String transId;
    /**
     * Declared as Object, so these hold whatever value the deserializer produces for them; callers
     * must check the type before using one.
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

    public static class DataBean {
        /**
         * Flags are strings rather than booleans, so callers compare them against string values.
         */
        private String showFlag;
        private String newUserFlag;
        private String newUserReceiveCouponFlag;
        private BigDecimal totalCouponAmount;

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }

        public String getNewUserFlag() {
            return newUserFlag;
        }

        public void setNewUserFlag(String newUserFlag) {
            this.newUserFlag = newUserFlag;
        }

        public String getNewUserReceiveCouponFlag() {
            return newUserReceiveCouponFlag;
        }

        public void setNewUserReceiveCouponFlag(String newUserReceiveCouponFlag) {
            this.newUserReceiveCouponFlag = newUserReceiveCouponFlag;
        }

        public BigDecimal getTotalCouponAmount() {
            // A missing amount reads as BigDecimal.ZERO, so callers can compare or add without a
            // null check. The field itself stays null, and setTotalCouponAmount(null) restores
            // that state.
            return totalCouponAmount == null ? BigDecimal.ZERO : totalCouponAmount;
        }

        public void setTotalCouponAmount(BigDecimal totalCouponAmount) {
            this.totalCouponAmount = totalCouponAmount;
        }
    }
}
