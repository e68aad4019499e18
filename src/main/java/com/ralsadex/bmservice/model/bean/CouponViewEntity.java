/*
 * Display model for one coupon card, filled by CouponEntity.toViewEntity or through its setters.
 * setButtonStatus and setExpireStatus both write useStatus, and the later call wins.
 * setButtonStatus resets it to 0 or 1 from couponType, then setExpireStatus may overwrite it with
 * 2, 3 or 4 from a status key. Clicks on the card and on its button pass the stored actionUrl or
 * buttonActionUrl to TangramCellClickSupport.jumpByUrl. The nested LabelStatus describes an
 * optional label built from explicit values or from JSON.
 */
package com.ralsadex.bmservice.model.bean;

import android.view.View;

import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.utils.ValidUtils;

import org.json.JSONObject;

public class CouponViewEntity {

    /**
     * Defaults to "0", so setButtonStatus starts useStatus at 0 unless setCouponType("1") ran
     * before it.
     */
    private String couponType = "0";
    private String couponName;
    private String couponRange;
    private String labelCoupon;
    private String moneyDigit;//券金额
    private String moneyDesc;//券描述
    private String moneyString;
    private String expireTime;//过期时间
    private String buttonText;//领取/兑换/去使用
    private String buttonStatus;//按钮状态
    private LabelStatus labelStatus;
    /**
     * Written by setButtonStatus, setExpireStatus and setUseStatus; this file uses the values 0 to
     * 4.
     */
    private int useStatus;
    /**
     * Set true only by button status "4" or by setGray; setButtonStatus never clears it.
     */
    private boolean isGray;
    private String actionUrl;//点击券的跳转
    private String buttonActionUrl;//按钮跳转


    /**
     * Hands the clicked view and the stored url to the shared jump helper; this method does not
     * check the url.
     */
    public void clickCoupon(View v){
        TangramCellClickSupport.jumpByUrl(v, actionUrl);
    }

    public void clickButton(View v){
        TangramCellClickSupport.jumpByUrl(v, buttonActionUrl);
    }

    /**
     * Does nothing until setButtonStatus has stored a value that ValidUtils accepts, so the call
     * order matters. An unknown key leaves useStatus as it was.
     */
    public void setExpireStatus(String avatar){
        if(ValidUtils.isValidData(this.buttonStatus) && ValidUtils.isValidData(avatar)){
            switch (avatar){
                case "couponUsed"://  已使用
                    useStatus = 2;
                    break;
                case "couponExpire"://  已失效
                    useStatus = 3;
                    break;
                case "couponSend"://  已发放
                    useStatus = 4;
                    break;
                default:
                    break;
            }
        }
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponRange() {
        return couponRange;
    }

    public void setCouponRange(String couponRange) {
        this.couponRange = couponRange;
    }

    public String getLabelCoupon() {
        return labelCoupon;
    }

    public void setLabelCoupon(String labelCoupon) {
        this.labelCoupon = labelCoupon;
    }

    public LabelStatus getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(LabelStatus labelStatus) {
        this.labelStatus = labelStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMoneyDigit() {
        return moneyDigit;
    }

    public void setMoneyDigit(String moneyDigit) {
        this.moneyDigit = moneyDigit;
    }

    public String getMoneyString() {
        return moneyString;
    }

    public void setMoneyString(String moneyString) {
        this.moneyString = moneyString;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    /**
     * Stores the raw value even when ValidUtils rejects it, but then leaves buttonText, useStatus
     * and isGray untouched.
     */
    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
        if(!ValidUtils.isValidData(buttonStatus)){return;}
        // Resetting here makes a repeat call start from the couponType baseline and drop any value
        // setExpireStatus wrote earlier.
        useStatus = 0;
        if("1".equals(couponType)){
            useStatus = 1;
        }
        // Status "4" greys the card and keeps the old buttonText; unknown statuses change only
        // useStatus. For example, couponType "0" with status "2" gives useStatus 0 and "去兑换".
        switch (buttonStatus){
            case "1"://  可领取
                buttonText = "领取";
                break;
            case "2"://  可兑换
                buttonText = "去兑换";
                break;
            case "3"://  可使用
                buttonText = "去使用";
                break;
            case "4":
                isGray = true;
                break;
            default:
                break;
        }
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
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

    /**
     * Label look: visibility, text, font size and three colors. CouponEntity passes a pixel size
     * from SizeUtils, while the JSON form takes fontSize as given.
     */
    public static class LabelStatus {
        private boolean isShow;
        private String textContent;
        private int fontSize;
        private String textColor;
        private String startColor;
        private String endColor;

        public LabelStatus() {
        }

        public LabelStatus(boolean isShow, String textContent, int fontSize, String textColor, String startColor, String endColor) {
            this.isShow = isShow;
            this.textContent = textContent;
            this.fontSize = fontSize;
            this.textColor = textColor;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        /**
         * labelStatus must not be null. Missing keys fall back to the org.json defaults false, ""
         * and 0, and visibility comes from the key "show".
         */
        public LabelStatus(JSONObject labelStatus){
            this.isShow = labelStatus.optBoolean("show");
            this.textContent = labelStatus.optString("textContent");
            this.fontSize = labelStatus.optInt("fontSize");
            this.textColor = labelStatus.optString("textColor");
            this.startColor = labelStatus.optString("startColor");
            this.endColor = labelStatus.optString("endColor");
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getStartColor() {
            return startColor;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

    }
}
