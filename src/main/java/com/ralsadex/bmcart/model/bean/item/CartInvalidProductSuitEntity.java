/*
 * Row for an unavailable suit, typed PRODUCT_SUIT_INVALID. It copies the suit-level fields from
 * one server entry and parses the sub-products as plain product rows, then fills the inherited
 * product fields from the same entry.
 */
package com.ralsadex.bmcart.model.bean.item;

import android.text.TextUtils;

import com.ralsadex.bmcart.model.bean.origin.CartProductBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Summary: 失效商品套装
 */
public class CartInvalidProductSuitEntity extends CartProductSuitEntity {

    public CartInvalidProductSuitEntity() {
        super(PRODUCT_SUIT_INVALID);
    }

    public static CartInvalidProductSuitEntity parse(CartProductBean bean) {
        CartInvalidProductSuitEntity entity = new CartInvalidProductSuitEntity();
        entity.opeTime = bean.getOpeTime();
        entity.isSuitMain = bean.getIsSuitMain();
        entity.suitUuid = bean.getSuitUuid();
        entity.suitMainEntity = SuitMainEntity.parse(bean.getSuitMain());
        entity.suitTotalPrice = bean.getSuitTotalPrice();
        entity.suitCostAmount = bean.getSuitCostAmount();
        entity.suitFinalPrice = bean.getSuitFinalPrice();
        entity.stockNo = bean.getStockNo();
        entity.suitOnSell = bean.isSuitOnSell();
        // Starts empty, so a missing sub-product list gives no sub-rows rather than null.
        entity.suitSubProduct = new ArrayList<>();
        List<CartProductBean> suitSubProduct = bean.getSuitSubProduct();
        if (suitSubProduct != null) {
            for (CartProductBean productBean : suitSubProduct) {
                entity.suitSubProduct.add(CartProductEntity.parse(productBean));
            }
        }

        // The entry itself comes first, parsed as a plain product, followed by the same
        // sub-product entities held in suitSubProduct.
        entity.cartProductEntityList = new ArrayList<>();
        entity.cartProductEntityList.add(CartProductEntity.parse(bean));
        entity.cartProductEntityList.addAll(entity.suitSubProduct);

        CartProductEntity.parseBase(entity, bean);

        // The suit cost amount is taken as the total as is, without multiplying by buyNum; when it
        // is empty, this method leaves originalTotalPrice untouched.
        if (!TextUtils.isEmpty(entity.getSuitCostAmount())) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.getSuitCostAmount()));
        }

        return entity;
    }
}
