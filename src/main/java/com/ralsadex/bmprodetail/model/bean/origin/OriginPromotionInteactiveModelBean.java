package com.ralsadex.bmprodetail.model.bean.origin;

import java.math.BigDecimal;
import java.util.List;

/**
 * A promotion of a product (price tag, gifts).
 */
public class OriginPromotionInteactiveModelBean {
    private String promotionUuid;
    private String promotionName;
    private String promotionTypeName;
    private String promotionTag;
    private String promotionTagId;
    private String cardUuid;
    private BigDecimal sellingPrice;
    private List<String> promotionTypes;
    private List<ProductGift> productGiftList;

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTypeName() {
        return promotionTypeName;
    }

    public void setPromotionTypeName(String promotionTypeName) {
        this.promotionTypeName = promotionTypeName;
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

    public String getCardUuid() {
        return cardUuid;
    }

    public void setCardUuid(String cardUuid) {
        this.cardUuid = cardUuid;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<String> getPromotionTypes() {
        return promotionTypes;
    }

    public void setPromotionTypes(List<String> promotionTypes) {
        this.promotionTypes = promotionTypes;
    }

    public List<ProductGift> getProductGiftList() {
        return productGiftList;
    }

    public void setProductGiftList(List<ProductGift> productGiftList) {
        this.productGiftList = productGiftList;
    }

    public static class ProductGift {
        private String productUuid;
        private String productName;
        private String smallImageUrl;
        private String attrGroupValue;
        private BigDecimal price;
        private int stock;

        public String getProductUuid() {
            return productUuid;
        }

        public void setProductUuid(String productUuid) {
            this.productUuid = productUuid;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        public String getAttrGroupValue() {
            return attrGroupValue;
        }

        public void setAttrGroupValue(String attrGroupValue) {
            this.attrGroupValue = attrGroupValue;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
