package com.ralsadex.bmsearch.model.bean.origin;

/**
 * The product answer of the search server; a result item keeps its limited-purchase promotion.
 */
public class OriginProductBean {

    public static class DataBean {

        /** A limited-purchase promotion of a product (only whether one is present is read). */
        public static class PromotionLimitBuyBean {
        }
    }
}
