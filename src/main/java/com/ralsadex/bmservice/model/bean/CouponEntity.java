/*
 * Carries one coupon's fields and converts them to a CouponViewEntity for display. toViewEntity
 * copies type, status, name, expiry and urls, and derives the amount text, range, label and badge
 * from movieVipType, appExclusive and couponsTag. It calls the CouponViewEntity setters in a fixed
 * order because some of them read fields set by the others. uuid, couponsTypeUuid, exchangeNum,
 * useUrl and bgImg stay here and are not passed to the view entity.
 */
package com.ralsadex.bmservice.model.bean;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;

public class CouponEntity {

    private String uuid;
    private String couponsTypeUuid;
    private String couponsType;
    private String expireTime;
    private String couponsTypeName;
    private String useScopeName;
    private String couponsTitle;
    private String exchangeNum;
    private String money;
    private String appExclusive;
    private String actionUrl;//点击券的跳转
    private String buttonActionUrl;//按钮跳转
    private String useUrl;//去使用跳转
    private String statusType;//领取、兑换、去使用
    private String bgImg;
    private String rightImg;
    /**
     * A value of 1 gives the blue "快到期" label and 2 the red "新到" label in toViewEntity; null or
     * any other value gives no label.
     */
    private Integer couponsTag;

    private String movieVipType;//会员优惠券 1表示全免券


    public CouponViewEntity toViewEntity(){
        CouponViewEntity entity = new CouponViewEntity();
        // Must run before setButtonStatus, which reads couponType: type "1" starts useStatus at 1
        // instead of 0.
        entity.setCouponType(couponsType);
        // Sets buttonText and useStatus, or returns early without either when ValidUtils rejects
        // statusType.
        entity.setButtonStatus(statusType);
        // Runs after the button status is stored because setExpireStatus ignores its key
        // otherwise. For example, couponsType "1", statusType "3" and rightImg "couponUsed" give
        // useStatus 1 and then 2.
        entity.setExpireStatus(rightImg);
        entity.setCouponName(couponsTypeName);

        // Only movieVipType "1" shows the fixed text; any other value, null included, shows money
        // as the digit.
        if("1".equals(movieVipType)){//会员权益券
            entity.setMoneyString("全免");
        } else {
            entity.setMoneyDigit(money);
        }
        // When ValidUtils rejects movieVipType, the coupon gets description and range text.
        // Otherwise it gets neither, and a useStatus still at 0 is raised to 1, the same start
        // that couponsType "1" gives.
        if(!ValidUtils.isValidData(movieVipType)){
            entity.setMoneyDesc(couponsTitle);
            entity.setCouponRange(useScopeName);
        } else if(entity.getUseStatus() == 0){
            entity.setUseStatus(1);
        }
        if("2".equals(appExclusive)){//app专属券
            entity.setLabelCoupon("APP专用");
        }
        // The null check must come first because the int comparisons below unbox couponsTag.
        if(couponsTag != null){
            if(1 == couponsTag){
                // Font size is 10 dp converted to pixels; the three strings are the text, start
                // and end colors.
                entity.setLabelStatus(new CouponViewEntity.LabelStatus(true, "快到期", SizeUtils.dp2px(10), "#FFFFFF", "#4569F2", "#6A9CFF"));
            } else if(2 == couponsTag){
                entity.setLabelStatus(new CouponViewEntity.LabelStatus(true, "新到", SizeUtils.dp2px(10), "#FFFFFF", "#D75353", "#EE5020"));

            }

        }
        entity.setExpireTime(expireTime);
        entity.setActionUrl(actionUrl);
        entity.setButtonActionUrl(buttonActionUrl);
        return entity;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCouponsTypeUuid() {
        return couponsTypeUuid;
    }

    public void setCouponsTypeUuid(String couponsTypeUuid) {
        this.couponsTypeUuid = couponsTypeUuid;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getCouponsTypeName() {
        return couponsTypeName;
    }

    public void setCouponsTypeName(String couponsTypeName) {
        this.couponsTypeName = couponsTypeName;
    }

    public String getUseScopeName() {
        return useScopeName;
    }

    public void setUseScopeName(String useScopeName) {
        this.useScopeName = useScopeName;
    }

    public String getCouponsTitle() {
        return couponsTitle;
    }

    public void setCouponsTitle(String couponsTitle) {
        this.couponsTitle = couponsTitle;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAppExclusive() {
        return appExclusive;
    }

    public void setAppExclusive(String appExclusive) {
        this.appExclusive = appExclusive;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getButtonActionUrl() {
        return buttonActionUrl;
    }

    public void setButtonActionUrl(String buttonActionUrl) {
        this.buttonActionUrl = buttonActionUrl;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public Integer getCouponsTag() {
        return couponsTag;
    }

    public void setCouponsTag(Integer couponsTag) {
        this.couponsTag = couponsTag;
    }

    public String getMovieVipType() {
        return movieVipType;
    }

    public void setMovieVipType(String movieVipType) {
        this.movieVipType = movieVipType;
    }
}
