package com.ralsadex.bmsearch.model.bean.origin;

import java.util.List;

/**
 * The hot-recommend content: items whose data carry the recommended goods.
 */
public class HotRecommendContentBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<GoodsListBean> goodsList;

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /** One recommended product as the search result cards show it. */
            public static class GoodsListBean {
                private String goodsUuid;
                private String imageUrl;
                private String labelImageUrl;
                private String productName;
                private String recommend;
                private String promotionPrice;
                private String priceText;
                private String sellingPrice;
                private String pTagId;
                private String pTagName;
                private String promotionDesc;
                private Object promotionLimitBuy;

                public String getGoodsUuid() { return goodsUuid; }
                public String getImageUrl() { return imageUrl; }
                public String getLabelImageUrl() { return labelImageUrl; }
                public String getProductName() { return productName; }
                public String getRecommend() { return recommend; }
                public String getPromotionPrice() { return promotionPrice; }
                public String getPriceText() { return priceText; }
                public String getSellingPrice() { return sellingPrice; }
                public String getpTagId() { return pTagId; }
                public String getpTagName() { return pTagName; }
                public String getPromotionDesc() { return promotionDesc; }
                public Object getPromotionLimitBuy() { return promotionLimitBuy; }
            }
        }
    }
}
