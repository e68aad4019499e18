/*
 * Keeps the reserve order id taken straight from the raw product data; ProDetailEntity builds this
 * only for the RESERVE_BUY type.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

public class ReserveBuyEntity {

    private String reserveOrderId;

    public String getReserveOrderId() {
        return reserveOrderId;
    }

    public static ReserveBuyEntity parse(OriginProductBean.DataBean dataBean) {
        ReserveBuyEntity entity = new ReserveBuyEntity();
        entity.reserveOrderId = dataBean.getReserveOrderId();
        return entity;
    }

}
