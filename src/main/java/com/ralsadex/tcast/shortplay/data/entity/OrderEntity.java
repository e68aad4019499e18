/*
 * Holds one order's data as plain fields, each with a getter and a setter: product codes and
 * names, trade number, signing and order status, merchant code, times, amount, period rule and
 * third-party account values. No method checks or converts anything, so a getter returns exactly
 * what its setter received, and unset fields stay null, or 0 for totalAmount.
 */
package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private String bsCode;
    private String bsUserId;
    private String bsProductCode;
    private String bsProductName;
    private String bsProductProperty;
    private String bsProductUnit;
    private String tradeNo;
    private String signState;
    private String extend;
    private String payMerchantCode;
    /**
     * The times are Strings, and nothing here parses them or fixes a format, so any ordering or
     * comparing of them happens wherever they are read.
     */
    private String orderTime;
    /**
     * totalAmount is the only numeric field, an int in whole units. It cannot hold fractions, tops
     * out at 2147483647, and an unset amount reads as 0, the same as a real zero.
     */
    private int totalAmount;
    private String periodRule;
    private String attach;
    private String updateTime;
    private String dnum;
    private String clientType;
    /**
     * The status is free-form text rather than an enum, so unexpected values are kept, not
     * rejected.
     */
    private String orderStatus;
    private String bsThirdOpenid;
    /**
     * The two token fields have separate accessors and nothing links them, so updating one leaves
     * the other as it was.
     */
    private String bsThirdOpenAccessToken;
    private String bsThirdAccessToken;
    /**
     * The expiry is text, so any test against the current time has to parse it outside this class.
     */
    private String bsThirdExpireTime;

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Accepts null or an empty string without complaint, like every setter here.
     */
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getPayMerchantCode() {
        return payMerchantCode;
    }

    public void setPayMerchantCode(String payMerchantCode) {
        this.payMerchantCode = payMerchantCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * Negative amounts are stored as given.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPeriodRule() {
        return periodRule;
    }

    public void setPeriodRule(String periodRule) {
        this.periodRule = periodRule;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getBsCode() {
        return bsCode;
    }

    public void setBsCode(String bsCode) {
        this.bsCode = bsCode;
    }

    public String getBsUserId() {
        return bsUserId;
    }

    public void setBsUserId(String bsUserId) {
        this.bsUserId = bsUserId;
    }

    public String getBsProductCode() {
        return bsProductCode;
    }

    public void setBsProductCode(String bsProductCode) {
        this.bsProductCode = bsProductCode;
    }

    public String getBsProductName() {
        return bsProductName;
    }

    public void setBsProductName(String bsProductName) {
        this.bsProductName = bsProductName;
    }

    public String getBsProductProperty() {
        return bsProductProperty;
    }

    public void setBsProductProperty(String bsProductProperty) {
        this.bsProductProperty = bsProductProperty;
    }

    public String getBsProductUnit() {
        return bsProductUnit;
    }

    public void setBsProductUnit(String bsProductUnit) {
        this.bsProductUnit = bsProductUnit;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBsThirdOpenid() {
        return bsThirdOpenid;
    }

    public void setBsThirdOpenid(String bsThirdOpenid) {
        this.bsThirdOpenid = bsThirdOpenid;
    }

    public String getBsThirdOpenAccessToken() {
        return bsThirdOpenAccessToken;
    }

    public void setBsThirdOpenAccessToken(String bsThirdOpenAccessToken) {
        this.bsThirdOpenAccessToken = bsThirdOpenAccessToken;
    }

    public String getBsThirdAccessToken() {
        return bsThirdAccessToken;
    }

    public void setBsThirdAccessToken(String bsThirdAccessToken) {
        this.bsThirdAccessToken = bsThirdAccessToken;
    }

    public String getBsThirdExpireTime() {
        return bsThirdExpireTime;
    }

    /**
     * Like the rest, this setter replaces the field outright, with no merge and no history.
     */
    public void setBsThirdExpireTime(String bsThirdExpireTime) {
        this.bsThirdExpireTime = bsThirdExpireTime;
    }
}
