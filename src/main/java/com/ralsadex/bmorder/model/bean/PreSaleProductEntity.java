/*
 * Extends ConfirmOrderEntity with one extra field, the PreSaleProductBean, so code that handles
 * ConfirmOrderEntity can carry this bean too. The field starts null until set.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.PreSaleProductBean;

/**
 * 预售商品详情
 */
public class PreSaleProductEntity extends ConfirmOrderEntity{

    private PreSaleProductBean preSaleProductBean;

    public PreSaleProductBean getPreSaleProductBean() {
        return preSaleProductBean;
    }

    public void setPreSaleProductBean(PreSaleProductBean preSaleProductBean) {
        this.preSaleProductBean = preSaleProductBean;
    }
}
