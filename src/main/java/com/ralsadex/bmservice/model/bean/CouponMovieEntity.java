/*
 * Models one movie coupon and derives its display state from the raw fields. dealCustomData must
 * be called after those fields are filled to set couponStatus and buttonText. Until then
 * couponStatus is 0, which equals COUPON_STATUS_UNUSED_SP, and buttonText is null. The other
 * members are plain accessors.
 */
package com.ralsadex.bmservice.model.bean;

public class CouponMovieEntity {

    /**
     * dealCustomData assigns only USED, UNUSED_GN and UNVALID; UNUSED_SP and TRANSFER can be set
     * only through setCouponStatus.
     */
    public static final int COUPON_STATUS_UNUSED_SP = 0;
    public static final int COUPON_STATUS_UNUSED_GN = 1;
    public static final int COUPON_STATUS_USED = 2;
    public static final int COUPON_STATUS_UNVALID = 3;//过期
    public static final int COUPON_STATUS_TRANSFER = 4;

    private String title;
    private String state;
    private String cardType;//卡券类型
    private int preferentialType;//优惠类型，1对应立即激活
    private String preferentialPrice;//优惠价格
    private String validTime;
    private String consumeTime;
    private String skipUrl;//跳转的url
    /**
     * Only the value 1 counts as valid in dealCustomData.
     */
    private int isValid;
    /**
     * Not read by dealCustomData; validity there comes only from isValid.
     */
    private long validEndTime;//有效期结束时间
    private long validBeginTime;//有效期开始时间
    /**
     * A string flag; "1" marks the coupon used and takes precedence over isValid.
     */
    private String isUse;

    private int couponStatus;
    private String buttonText;

    /**
     * Checks isUse first, so a used coupon gets USED even when isValid is 1. For example, isUse
     * "0", isValid 1 and preferentialType 1 give UNUSED_GN with "立即激活", while isValid 0 gives
     * UNVALID with an empty button.
     */
    public void dealCustomData() {
        if ("1".equals(isUse)) {
            couponStatus = COUPON_STATUS_USED;
        } else if (1 == isValid) {
            couponStatus = COUPON_STATUS_UNUSED_GN;
        } else {
            couponStatus = COUPON_STATUS_UNVALID;
        }

        // Only a still-usable coupon gets button text; every other state gets "" rather than null.
        if(COUPON_STATUS_UNUSED_GN == couponStatus){
            if(1 == preferentialType){
                buttonText = "立即激活";
            } else {
                buttonText = "去使用";
            }
        } else {
            buttonText = "";
        }
    }

    public long getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(long validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
