/*
 * Keeps the subscription state string from the raw product model; it is built only for RESERVE,
 * and dataBean must carry a product model because that is read without a check.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

public class ReserveEntity {

    private String hasSubscribe;

    public String getHasSubscribe() {
        return hasSubscribe;
    }

    public static ReserveEntity parse(OriginProductBean.DataBean dataBean) {
        ReserveEntity entity = new ReserveEntity();
        entity.hasSubscribe = dataBean.getProductModel().getHasSubscribe();
        return entity;
    }
}
