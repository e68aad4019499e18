/*
 * Line item of an order detail: product identity, display text, quantity and prices, after-sale
 * flags and state, deposit and payment amounts, and a nested gift list. Most accessors store and
 * return fields unchanged. Three getters reshape their value on read: getAfterSaleState maps a
 * status code to a label, getBalanceMoney replaces null with zero, and getIsStaffPrice replaces
 * null or empty with an empty string. Prices are strings, the deposit and paid amounts are doubles
 * and the balance is a BigDecimal, so callers must convert before mixing them.
 */
package com.ralsadex.bmorder.model.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情实体类
 */
public class DetailListEntity {

    /**
     * The row id, the owning order's id and the product's id are each held as an opaque string.
     */
    private String uuid;
    private String orderUuid;
    private String productUuid;
    /**
     * 产品图片路径
     */
    private String imageUrl;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品规格
     */
    private String productStyle;
    /**
     * 购物数量
     */
    private int buyNum;
    /**
     * 现在的价格
     */
    private String nowPrice;
    /**
     * 原价
     */
    private String basePrice;
    /**
     * 是否可以售后
     */
    private boolean canAfterSale;
    /**
     * 是否显示售后
     */
    private boolean showAfterSale;
    /**
     * 售后状态
     */
    private String afterSaleState;
    /**
     * Stored and returned as given, independent of afterSaleState.
     */
    private String afterSaleText;

    /**
     * 售后单号
     */
    private String afterServiceNo;

    private double firstMoney;//定金
    private double payMoney;//已支付多少钱
    /**
     * Unlike the two double amounts above, this BigDecimal may be null, which getBalanceMoney
     * hides from callers.
     */
    private BigDecimal balanceMoney;
    private String isStaffPrice;//是否是员工价标识
    private String priceText;
    /**
     * Returned exactly as stored, so it may be null.
     */
    private List<GiftsListBean> giftsList;//赠品列表

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(String productStyle) {
        this.productStyle = productStyle;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public boolean isCanAfterSale() {
        return canAfterSale;
    }

    public void setCanAfterSale(boolean canAfterSale) {
        this.canAfterSale = canAfterSale;
    }

    public boolean isShowAfterSale() {
        return showAfterSale;
    }

    public void setShowAfterSale(boolean showAfterSale) {
        this.showAfterSale = showAfterSale;
    }

    /**
     * Maps the stored code to a fixed label: codes 4, 5, 10 and 11 each get their own text, and
     * every other code falls to the in-progress default. The field must be set first, because a
     * switch on a null string throws NullPointerException.
     */
    public String getAfterSaleState() {
        String content;
        switch (afterSaleState) {
            case "4":
                content = "退款成功";
                break;
            case "5":
                content = "售后驳回";
                break;
            case "10":
                content = "售后关闭";
                break;
            case "11":
                content = "退款中";
                break;
            default:
                content = "售后中";
                break;
        }
        return content;
    }

    public void setAfterSaleState(String afterSaleState) {
        this.afterSaleState = afterSaleState;
    }

    public String getAfterSaleText() {
        return afterSaleText;
    }

    public void setAfterSaleText(String afterSaleText) {
        this.afterSaleText = afterSaleText;
    }

    public String getAfterServiceNo() {
        return afterServiceNo;
    }

    public void setAfterServiceNo(String afterServiceNo) {
        this.afterServiceNo = afterServiceNo;
    }

    public double getFirstMoney() {
        return firstMoney;
    }

    public void setFirstMoney(double firstMoney) {
        this.firstMoney = firstMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public BigDecimal getBalanceMoney() {
        // Null becomes BigDecimal.ZERO, so arithmetic on the result needs no null check; a stored
        // zero and an unset value look the same to callers.
        return balanceMoney == null ? BigDecimal.ZERO : balanceMoney;
    }

    public void setBalanceMoney(BigDecimal balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getIsStaffPrice() {
        // TextUtils.isEmpty covers both null and the empty string, so the result is never null.
        return TextUtils.isEmpty(isStaffPrice) ? "" : isStaffPrice;
    }

    public void setIsStaffPrice(String isStaffPrice) {
        this.isStaffPrice = isStaffPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public List<GiftsListBean> getGiftsList() {
        return giftsList;
    }

    public void setGiftsList(List<GiftsListBean> giftsList) {
        this.giftsList = giftsList;
    }

    /**
     * Gift entry attached to a line item through giftsList. Unlike the outer class, its buyNum is
     * a string, so it cannot be used directly as the int quantity.
     */
    public static class GiftsListBean {
        private String imageUrl;
        private String productName;
        private String productStyle;
        private String buyNum;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductStyle() {
            return productStyle;
        }

        public void setProductStyle(String productStyle) {
            this.productStyle = productStyle;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

    }
}
