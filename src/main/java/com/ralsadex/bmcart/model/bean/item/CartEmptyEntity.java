/*
 * Placeholder row, typed EMPTY, for a cart with no sellable product.
 */
package com.ralsadex.bmcart.model.bean.item;

/**
 * Summary: 购物车无可用商品
 */
public class CartEmptyEntity extends CartBaseEntity {
    public CartEmptyEntity() {
        super(EMPTY);
    }
}
