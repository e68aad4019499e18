/*
 * Header row, typed PRODUCT_INVALID_TITLE, placed before the unavailable products.
 */
package com.ralsadex.bmcart.model.bean.item;

/**
 * Summary: 失效商品 标题
 */
public class CartInvalidTitleEntity extends CartBaseEntity {
    public CartInvalidTitleEntity() {
        super(PRODUCT_INVALID_TITLE);
    }
}
