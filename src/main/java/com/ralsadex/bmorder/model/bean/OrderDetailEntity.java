/*
 * Order detail view data that pairs the order-level bean with its line items as DetailListEntity
 * rows; both are stored and returned as given.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

import java.util.List;

public class OrderDetailEntity {

    private OrderDetailBean orderDetailBean;
    private List<DetailListEntity> detailListBeans;

    public OrderDetailBean getOrderDetailBean() {
        return orderDetailBean;
    }

    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public List<DetailListEntity> getDetailListBeans() {
        return detailListBeans;
    }

    /**
     * No copy is made, so later changes to the caller's list show through getDetailListBeans.
     */
    public void setDetailListBeans(List<DetailListEntity> detailListBeans) {
        this.detailListBeans = detailListBeans;
    }
}
