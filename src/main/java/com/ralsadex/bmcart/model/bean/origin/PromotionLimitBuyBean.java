/*
 * Holds the limited-buy promotion data referenced from CartProductBean.promotionLimitBuy:
 * identity, name, begin and end times as strings, product SKU, a promotion price and countdown
 * numbers. Getters and setters pass values through unchanged; nothing parses the time strings or
 * ties the countdown fields to each other. Many fields are typed Object, so any value can be
 * stored and readers must check the type before a cast.
 */
package com.ralsadex.bmcart.model.bean.origin;

import java.math.BigDecimal;

public class PromotionLimitBuyBean {

    private String uuid;
    private Object delFlag;
    private Object opeTime;
    private Object oper;
    private Object promotionNo;
    private String promotionName;
    /**
     * Begin and end times are strings, so comparing them directly is textual, not by time, unless
     * the caller parses them first.
     */
    private String beginTime;
    private String endTime;
    private Object tag;
    private Object description;
    private Object promotionScope;
    private Object createTime;
    private Object crearPoint;
    private Object moreBuy;
    private Object state;
    /**
     * This buyNum is an Object, unlike the int buyNum of CartProductBean, so the two are not
     * interchangeable without conversion.
     */
    private Object buyNum;
    private Object handEndTime;
    private String productSku;
    /**
     * The only BigDecimal price among these beans; it keeps exact decimal values, for example
     * 19.90 stays 19.90. It is null until set, so calling add or compareTo on it needs a null
     * check first.
     */
    private BigDecimal promotionPrice;
    private String activeStatus;
    /**
     * day, hour, minute and second are independent ints starting at 0, and none is recalculated
     * when remindSeconds changes. A caller that keeps them as a breakdown of remindSeconds must
     * set all five, e.g. 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second.
     */
    private int day;
    private int hour;
    private int minute;
    private int second;

    /**
     * A long, so it can hold counts beyond the int range; starts at 0.
     */
    private long remindSeconds;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Object delFlag) {
        this.delFlag = delFlag;
    }

    public Object getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(Object opeTime) {
        this.opeTime = opeTime;
    }

    public Object getOper() {
        return oper;
    }

    public void setOper(Object oper) {
        this.oper = oper;
    }

    public Object getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(Object promotionNo) {
        this.promotionNo = promotionNo;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getPromotionScope() {
        return promotionScope;
    }

    public void setPromotionScope(Object promotionScope) {
        this.promotionScope = promotionScope;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getCrearPoint() {
        return crearPoint;
    }

    public void setCrearPoint(Object crearPoint) {
        this.crearPoint = crearPoint;
    }

    public Object getMoreBuy() {
        return moreBuy;
    }

    public void setMoreBuy(Object moreBuy) {
        this.moreBuy = moreBuy;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Object buyNum) {
        this.buyNum = buyNum;
    }

    public Object getHandEndTime() {
        return handEndTime;
    }

    public void setHandEndTime(Object handEndTime) {
        this.handEndTime = handEndTime;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getRemindSeconds() {
        return remindSeconds;
    }

    public void setRemindSeconds(long remindSeconds) {
        this.remindSeconds = remindSeconds;
    }

}
