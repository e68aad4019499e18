package com.ralsadex.bmcart.model.bean.origin;

import java.math.BigDecimal;
import java.util.List;

/**
 * The promotion info of a cart product (pim in the cart list answer): gifts, tag and card.
 */
public class PimBean {

    private List<ProductGiftListBean> productGiftList;
    private String promotionTag;
    private String promotionTagId;
    private Object cardUuid;

    public List<ProductGiftListBean> getProductGiftList() {
        return productGiftList;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public String getPromotionTagId() {
        return promotionTagId;
    }

    public Object getCardUuid() {
        return cardUuid;
    }

    public static class ProductGiftListBean {

        private String productUuid;
        private String productName;
        private BigDecimal price;
        private String smallImage;
        private String smallImageUrl;

        public String getProductUuid() {
            return productUuid;
        }

        public String getProductName() {
            return productName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }
    }
}
