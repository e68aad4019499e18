/*
 * Confirm-order data extended with the flash-sale purchase information for the product, kept
 * alongside the inherited product and coupon fields.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.LimitProductBean;

/**
 * 确认订单 + 限时购产品信息
 */
public class LimitProductEntity extends ConfirmOrderEntity {

    /**
     * 产品抢购信息
     **/
    private LimitProductBean limitProductBean;

    public LimitProductBean getLimitProductBean() {
        return limitProductBean;
    }

    public void setLimitProductBean(LimitProductBean limitProductBean) {
        this.limitProductBean = limitProductBean;
    }
}
