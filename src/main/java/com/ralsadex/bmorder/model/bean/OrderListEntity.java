package com.ralsadex.bmorder.model.bean;

/** One product line of the confirm-order page, as the page shows it: goods, spec, count, prices and promotion tag, with its gifts. */
public class OrderListEntity {
    private String productUuid;
    private String imageUrl;
    private String productName;
    private String productStyle;
    private int buyNum;
    private String basePrice;
    private String nowPrice;
    private java.math.BigDecimal totalPrice;
    private java.math.BigDecimal activityFeePrice;
    private String promotionType;
    private String promotionTag;
    private String promotionTagId;
    private String priceText;
    private java.util.List<GiftBean> giftBeanList;

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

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

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public java.math.BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(java.math.BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public java.math.BigDecimal getActivityFeePrice() {
        return activityFeePrice;
    }

    public void setActivityFeePrice(java.math.BigDecimal activityFeePrice) {
        this.activityFeePrice = activityFeePrice;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getPromotionTagId() {
        return promotionTagId;
    }

    public void setPromotionTagId(String promotionTagId) {
        this.promotionTagId = promotionTagId;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public java.util.List<GiftBean> getGiftBeanList() {
        return giftBeanList;
    }

    public void setGiftBeanList(java.util.List<GiftBean> giftBeanList) {
        this.giftBeanList = giftBeanList;
    }

    /** A gift that comes with the product. */
    public static class GiftBean {
        private String productName;
        private String imageUrl;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

}
