package com.ralsadex.bmcart.model.bean.item;

import android.text.TextUtils;

import com.ralsadex.bmcart.model.bean.origin.CartProductBean;
import com.ralsadex.bmcart.model.bean.origin.SuitMainBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Summary: 套装商品. One cart row for a suit: the main product first in cartProductEntityList,
 * then each sub-product.
 */
public class CartProductSuitEntity extends CartProductEntity {

    protected String opeTime;
    protected String isSuitMain;
    protected String suitUuid;
    protected SuitMainEntity suitMainEntity;
    protected String suitTotalPrice;
    protected String suitCostAmount;
    protected String suitFinalPrice;
    protected String stockNo;
    protected boolean suitOnSell;
    protected List<CartProductEntity> suitSubProduct;
    protected List<CartProductEntity> cartProductEntityList;

    public CartProductSuitEntity() {
        super(PRODUCT_SUIT);
    }

    public CartProductSuitEntity(int adapterType) {
        super(adapterType);
    }

    /**
     * Builds a valid suit row the way CartInvalidProductSuitEntity builds an invalid one; the
     * total is suitFinalPrice times buyNum, zero when that price is empty.
     */
    public static CartProductSuitEntity parse(CartProductBean bean) {
        CartProductSuitEntity entity = new CartProductSuitEntity();
        entity.opeTime = bean.getOpeTime();
        entity.isSuitMain = bean.getIsSuitMain();
        entity.suitUuid = bean.getSuitUuid();
        entity.suitMainEntity = SuitMainEntity.parse(bean.getSuitMain());
        entity.suitTotalPrice = bean.getSuitTotalPrice();
        entity.suitCostAmount = bean.getSuitCostAmount();
        entity.suitFinalPrice = bean.getSuitFinalPrice();
        entity.stockNo = bean.getStockNo();
        entity.suitOnSell = bean.isSuitOnSell();
        entity.suitSubProduct = new ArrayList<>();
        List<CartProductBean> suitSubProduct = bean.getSuitSubProduct();
        if (suitSubProduct != null) {
            for (CartProductBean productBean : suitSubProduct) {
                entity.suitSubProduct.add(CartProductEntity.parse(productBean));
            }
        }
        entity.cartProductEntityList = new ArrayList<>();
        entity.cartProductEntityList.add(CartProductEntity.parse(bean));
        entity.cartProductEntityList.addAll(entity.suitSubProduct);

        CartProductEntity.parseBase(entity, bean);
        if (!TextUtils.isEmpty(entity.suitFinalPrice)) {
            entity.originalTotalPrice = BigDecimal.valueOf(Double.parseDouble(entity.suitFinalPrice)).multiply(BigDecimal.valueOf(entity.getBuyNum()));
        }
        return entity;
    }

    public String getSuitUuid() {
        return suitUuid;
    }

    public SuitMainEntity getSuitMainEntity() {
        return suitMainEntity;
    }

    public String getSuitTotalPrice() {
        return suitTotalPrice;
    }

    public String getSuitCostAmount() {
        return suitCostAmount;
    }

    public String getSuitFinalPrice() {
        return suitFinalPrice;
    }

    public boolean isSuitOnSell() {
        return suitOnSell;
    }

    public List<CartProductEntity> getSuitSubProduct() {
        return suitSubProduct;
    }

    public List<CartProductEntity> getCartProductEntityList() {
        return cartProductEntityList;
    }

    public static class SuitMainEntity {

        private String name;

        /**
         * Null for a null bean.
         */
        public static SuitMainEntity parse(SuitMainBean bean) {
            if (bean == null) {
                return null;
            }
            SuitMainEntity entity = new SuitMainEntity();
            entity.name = bean.getName();
            return entity;
        }

        public String getName() {
            return name;
        }
    }
}
