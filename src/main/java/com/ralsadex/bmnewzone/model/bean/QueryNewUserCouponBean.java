/*
 * Models the new-user coupon query result and its coupon items, with getters that shape stored
 * values for display. Monetary BigDecimal fields come back as plain strings with trailing zeros
 * removed, and several String getters turn null into an empty string. The rest return fields
 * unchanged, so callers must still expect null from hasReceivedCoupon, newUserFlag,
 * couponTypeName, startTime and effectiveTimeDes. The item list from getNewUserCouponInfoList may
 * also be null.
 */
package com.ralsadex.bmnewzone.model.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description 查询新用户优惠券信息
 */
public class QueryNewUserCouponBean {

    private String hasReceivedCoupon;
    private String newUserFlag;
    private String couponActivityUuid;
    private String couponActivityName;
    private BigDecimal totalCouponAmount;
    private List<NewUserCouponInfoListBean> newUserCouponInfoList;

    public String getHasReceivedCoupon() {
        return hasReceivedCoupon;
    }

    public void setHasReceivedCoupon(String hasReceivedCoupon) {
        this.hasReceivedCoupon = hasReceivedCoupon;
    }

    public String getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(String newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public String getCouponActivityUuid() {
        return couponActivityUuid == null?"":couponActivityUuid;
    }

    public void setCouponActivityUuid(String couponActivityUuid) {
        this.couponActivityUuid = couponActivityUuid;
    }

    public String getCouponActivityName() {
        return couponActivityName == null?"":couponActivityName;
    }

    public void setCouponActivityName(String couponActivityName) {
        this.couponActivityName = couponActivityName;
    }

    public String getTotalCouponAmount() {
        // Example: 50.00 becomes "50" and 12.50 becomes "12.5". 100 strips to 1E+2, but
        // toPlainString still prints "100". A null amount yields "".
        return totalCouponAmount != null?totalCouponAmount.stripTrailingZeros().toPlainString():"";
    }

    public void setTotalCouponAmount(BigDecimal totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public List<NewUserCouponInfoListBean> getNewUserCouponInfoList() {
        return newUserCouponInfoList;
    }

    public void setNewUserCouponInfoList(List<NewUserCouponInfoListBean> newUserCouponInfoList) {
        this.newUserCouponInfoList = newUserCouponInfoList;
    }

    /**
     * One coupon entry; the item binding reads its denomination, coupon type name and
     * effectiveTimeDes.
     */
    public static class NewUserCouponInfoListBean {

        private String couponTypeName;
        private BigDecimal denomination;
        private String endTime;
        private String startTime;
        /**
         * These int fields default to 0 when never set, so a zero cannot be told apart from a
         * missing value.
         */
        private int effectiveDays;
        private int receivedNum;
        private String effectiveTimeDes;
        private String raleType;


        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getDenomination() {
            // Uses the same formatting as getTotalCouponAmount, so the item layout shows "20"
            // rather than "20.00"; null gives an empty string.
            return denomination != null ? denomination.stripTrailingZeros().toPlainString() : "";
        }

        public void setDenomination(BigDecimal denomination) {
            this.denomination = denomination;
        }

        public String getEndTime() {
            return endTime == null?"":endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getEffectiveDays() {
            return effectiveDays;
        }

        public void setEffectiveDays(int effectiveDays) {
            this.effectiveDays = effectiveDays;
        }

        public int getReceivedNum() {
            return receivedNum;
        }

        public void setReceivedNum(int receivedNum) {
            this.receivedNum = receivedNum;
        }

        public String getEffectiveTimeDes() {
            // Unlike getEndTime, this getter has no empty default, so a null reaches the bound
            // validity text view as is.
            return effectiveTimeDes;
        }

        public void setEffectiveTimeDes(String effectiveTimeDes) {
            this.effectiveTimeDes = effectiveTimeDes;
        }

        public String getRaleType() {
            return raleType == null?"":raleType;
        }

        public void setRaleType(String raleType) {
            this.raleType = raleType;
        }
    }
}
