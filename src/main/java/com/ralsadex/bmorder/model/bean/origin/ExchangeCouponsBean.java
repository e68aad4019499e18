/*
 * Holds a coupon exchange reply: envelope fields beside a single DataBean that describes one
 * coupon record. Every member is a plain field with a getter and setter, with no checks or derived
 * values. A key that is never set leaves null in reference fields and 0 in the double and int
 * fields. Values typed Object keep whatever shape was set, so callers must check the runtime type
 * before casting.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;

/**
 * Extends BaseJsonData, so any common reply fields and behaviour come from that parent; the five
 * fields here add to them.
 */
public class ExchangeCouponsBean extends BaseJsonData {

    /**
     * Kept as a String, while the three envelope fields after it are Object, so only this one has
     * a fixed type.
     */
    private String transId;
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * A single object rather than a list, unlike the express trace reply; it is null until set.
     */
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

    /**
     * Returns the held DataBean itself, not a copy, so edits made through it change this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which getData then returns.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One coupon record. Text fields such as times, flags and state are Strings with no parsing
     * here, so any format check belongs to the caller.
     */
    public static class DataBean {

        private String couponTypeName;
        private String cansend;
        private Object benefactorName;
        /**
         * A second end time kept alongside endTime; both are stored as given, and nothing here
         * relates or compares them.
         */
        private String endTime2;
        /**
         * Identifier fields such as this one and the uuid fields below are opaque Strings; nothing
         * here validates their form.
         */
        private String uuid;
        private String delFlag;
        private String opeTime;
        private String oper;
        private String beginTime;
        private Object benefactor;
        private String couponType;
        private String couponTypeUuid;
        private String createTime;
        private String receiveTime;
        private String customerUuid;
        private String endTime;
        private Object fromDesc;
        /**
         * Money amounts use BigDecimal, which keeps decimal values exact, unlike denomination
         * further down, which is a double.
         */
        private BigDecimal minConsumeMoney;
        /**
         * Compare with compareTo rather than equals, because BigDecimal equals also compares
         * scale, so 10.0 and 10.00 differ.
         */
        private BigDecimal money;
        private Object scope;
        /**
         * State is a raw String code; nothing here maps it to a label, unlike the logisType getter
         * in the shipment bean.
         */
        private String state;
        private String storeUuid;
        private Object useOrderMainUuid;
        private Object useTime;
        private Object privilegeUseDefineUuid;
        private String customerName;
        /**
         * Detail and batch numbers are Strings, so leading zeros survive.
         */
        private String couponDetailNo;
        private String couponBatchNo;
        /**
         * A primitive double, so a value never set reads as 0.0 and missing cannot be told from
         * zero, unlike the BigDecimal amounts, which stay null.
         */
        private double denomination;
        /**
         * A primitive int, so it is 0 when never set.
         */
        private int count;
        /**
         * This field and the ones below are Object, so they take whatever type arrives; under
         * Gson's default binding that would be a String, Double, Boolean, list or map.
         */
        private Object notIds;
        private Object orderByClause;
        private Object raleType;
        private Object productRelNum;
        private Object productRelList;
        private Object couponTypeCanUse;

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getCansend() {
            return cansend;
        }

        public void setCansend(String cansend) {
            this.cansend = cansend;
        }

        public Object getBenefactorName() {
            return benefactorName;
        }

        public void setBenefactorName(Object benefactorName) {
            this.benefactorName = benefactorName;
        }

        public String getEndTime2() {
            return endTime2;
        }

        public void setEndTime2(String endTime2) {
            this.endTime2 = endTime2;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getOpeTime() {
            return opeTime;
        }

        public void setOpeTime(String opeTime) {
            this.opeTime = opeTime;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public Object getBenefactor() {
            return benefactor;
        }

        public void setBenefactor(Object benefactor) {
            this.benefactor = benefactor;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponTypeUuid() {
            return couponTypeUuid;
        }

        public void setCouponTypeUuid(String couponTypeUuid) {
            this.couponTypeUuid = couponTypeUuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getFromDesc() {
            return fromDesc;
        }

        public void setFromDesc(Object fromDesc) {
            this.fromDesc = fromDesc;
        }

        /**
         * Returns null when never set, so callers doing arithmetic must check it before calling
         * BigDecimal methods.
         */
        public BigDecimal getMinConsumeMoney() {
            return minConsumeMoney;
        }

        public void setMinConsumeMoney(BigDecimal minConsumeMoney) {
            this.minConsumeMoney = minConsumeMoney;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public Object getScope() {
            return scope;
        }

        public void setScope(Object scope) {
            this.scope = scope;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStoreUuid() {
            return storeUuid;
        }

        public void setStoreUuid(String storeUuid) {
            this.storeUuid = storeUuid;
        }

        public Object getUseOrderMainUuid() {
            return useOrderMainUuid;
        }

        public void setUseOrderMainUuid(Object useOrderMainUuid) {
            this.useOrderMainUuid = useOrderMainUuid;
        }

        public Object getUseTime() {
            return useTime;
        }

        public void setUseTime(Object useTime) {
            this.useTime = useTime;
        }

        public Object getPrivilegeUseDefineUuid() {
            return privilegeUseDefineUuid;
        }

        public void setPrivilegeUseDefineUuid(Object privilegeUseDefineUuid) {
            this.privilegeUseDefineUuid = privilegeUseDefineUuid;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCouponDetailNo() {
            return couponDetailNo;
        }

        public void setCouponDetailNo(String couponDetailNo) {
            this.couponDetailNo = couponDetailNo;
        }

        public String getCouponBatchNo() {
            return couponBatchNo;
        }

        public void setCouponBatchNo(String couponBatchNo) {
            this.couponBatchNo = couponBatchNo;
        }

        /**
         * Returns 0.0 both for a real zero and for a value never set.
         */
        public double getDenomination() {
            return denomination;
        }

        public void setDenomination(double denomination) {
            this.denomination = denomination;
        }

        /**
         * As with denomination, 0 may mean the count was never set.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getNotIds() {
            return notIds;
        }

        public void setNotIds(Object notIds) {
            this.notIds = notIds;
        }

        public Object getOrderByClause() {
            return orderByClause;
        }

        public void setOrderByClause(Object orderByClause) {
            this.orderByClause = orderByClause;
        }

        public Object getRaleType() {
            return raleType;
        }

        public void setRaleType(Object raleType) {
            this.raleType = raleType;
        }

        public Object getProductRelNum() {
            return productRelNum;
        }

        public void setProductRelNum(Object productRelNum) {
            this.productRelNum = productRelNum;
        }

        public Object getProductRelList() {
            return productRelList;
        }

        public void setProductRelList(Object productRelList) {
            this.productRelList = productRelList;
        }

        /**
         * Returns the untyped value as held; callers cast it only after checking its runtime type.
         */
        public Object getCouponTypeCanUse() {
            return couponTypeCanUse;
        }

        public void setCouponTypeCanUse(Object couponTypeCanUse) {
            this.couponTypeCanUse = couponTypeCanUse;
        }
    }
}
