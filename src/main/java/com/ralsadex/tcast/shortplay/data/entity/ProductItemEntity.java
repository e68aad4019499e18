/*
 * Describes one purchasable product: codes, names, type, value and unit, four float prices, corner
 * text, signing and renewal fields, descriptive texts, pay mode, flags, activity, a jump parameter
 * and two image strings. Every field has a plain getter and setter that store and return the value
 * unchanged, with no checks, so unset Strings read null and unset numbers read 0.
 */
package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

public class ProductItemEntity implements Serializable {
    private String bsProductCode;
    private String bsCode;
    /**
     * The prices are floats, so a decimal such as 19.9f is held as 19.899999618530273. Comparing
     * or summing prices can therefore drift slightly, and raw display can show such digits.
     */
    private float bsNormalPrice;
    private float bsRenewPayment;
    private String bsProductName;
    private String bsProductType;
    private String bsProductValue;
    private String bsProductUnit;
    /**
     * bsProductPrice and bsProductOrigPrice are separate fields, and nothing here relates one to
     * the other.
     */
    private float bsProductPrice;
    private float bsProductOrigPrice;
    private String corner;
    private String signStatus;
    private String signRenewUnit;
    private String comment;
    private String desc;
    /**
     * isAutoRenew is an int, not a boolean, so any value, including a negative one, is stored, and
     * it defaults to 0.
     */
    private int isAutoRenew;
    /**
     * payMode is a String here, while PlayAuthEntity and RecommendedEntity hold payMode as an int.
     */
    private String payMode;
    private String blockInfo;
    private String remark;
    /**
     * delFlag is an int that reads 0 when the field is never set.
     */
    private int delFlag;
    private String activity;

    private String jumpParam;

    public String getMobileImg() {
        return mobileImg;
    }

    public void setMobileImg(String mobileImg) {
        this.mobileImg = mobileImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * These fields are declared after their accessors, but Java resolves fields regardless of
     * position, so the order has no effect.
     */
    private String mobileImg;
    private String bgImg;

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

    public String getBsProductType() {
        return bsProductType;
    }

    public void setBsProductType(String bsProductType) {
        this.bsProductType = bsProductType;
    }

    public String getBsProductValue() {
        return bsProductValue;
    }

    public void setBsProductValue(String bsProductValue) {
        this.bsProductValue = bsProductValue;
    }

    public String getBsProductUnit() {
        return bsProductUnit;
    }

    public void setBsProductUnit(String bsProductUnit) {
        this.bsProductUnit = bsProductUnit;
    }

    public float getBsProductPrice() {
        return bsProductPrice;
    }

    /**
     * Any float is accepted, including a negative value, NaN or infinity.
     */
    public void setBsProductPrice(float bsProductPrice) {
        this.bsProductPrice = bsProductPrice;
    }

    public float getBsNormalPrice() {
        return bsNormalPrice;
    }

    public void setBsNormalPrice(float bsNormalPrice) {
        this.bsNormalPrice = bsNormalPrice;
    }

    public float getBsProductOrigPrice() {
        return bsProductOrigPrice;
    }

    public void setBsProductOrigPrice(float bsProductOrigPrice) {
        this.bsProductOrigPrice = bsProductOrigPrice;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsAutoRenew() {
        return isAutoRenew;
    }

    /**
     * Stores the int as given, so callers compare it against whatever codes they expect.
     */
    public void setIsAutoRenew(int isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(String blockInfo) {
        this.blockInfo = blockInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBsCode() {
        return bsCode;
    }

    public void setBsCode(String bsCode) {
        this.bsCode = bsCode;
    }

    public float getBsRenewPayment() {
        return bsRenewPayment;
    }

    public void setBsRenewPayment(float bsRenewPayment) {
        this.bsRenewPayment = bsRenewPayment;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignRenewUnit() {
        return signRenewUnit;
    }

    public void setSignRenewUnit(String signRenewUnit) {
        this.signRenewUnit = signRenewUnit;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    /**
     * Like all the others, this setter replaces the field outright.
     */
    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }
}
