/*
 * Row for an unavailable single product: it fills the same fields as a normal product row but is
 * typed PRODUCT_INVALID so the list can draw it apart.
 */
package com.ralsadex.bmcart.model.bean.item;

import android.text.TextUtils;

import com.ralsadex.bmcart.model.bean.origin.CartProductBean;

import java.math.BigDecimal;

/**
 * Summary: 失效商品
 */
public class CartInvalidProductEntity extends CartProductEntity {
    public CartInvalidProductEntity() {
        super(PRODUCT_INVALID);
    }

    public static CartInvalidProductEntity parse(CartProductBean bean) {
        CartInvalidProductEntity entity = new CartInvalidProductEntity();
        parseBase(entity, bean);
        // Total is unit price times buyNum, preferring sellingPrice and falling back to
        // finalPrice; it stays zero when both are empty.
        if (!TextUtils.isEmpty(entity.getSellingPrice())) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.getSellingPrice())).multiply(BigDecimal.valueOf(entity.getBuyNum()));
        } else if (!TextUtils.isEmpty(entity.getFinalPrice())) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.getFinalPrice())).multiply(BigDecimal.valueOf(entity.getBuyNum()));
        }
        return entity;
    }
}
