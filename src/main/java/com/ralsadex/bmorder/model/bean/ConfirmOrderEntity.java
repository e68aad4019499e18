/*
 * Data holder for the confirm-order screen that pairs the product entries with the coupon
 * information; LimitProductEntity extends it.
 */
package com.ralsadex.bmorder.model.bean;

import java.util.List;

/**
 * 确认订单页面
 */
public class ConfirmOrderEntity {

    /**
     * 商品相关信息
     */
    private List<OrderListEntity> orderListBeans;

    /**
     * 优惠券信息
     */
    private CouponEntityBean couponEntityBean;

    public List<OrderListEntity> getOrderListBeans() {
        return orderListBeans;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setOrderListBeans(List<OrderListEntity> orderListBeans) {
        this.orderListBeans = orderListBeans;
    }

    public CouponEntityBean getCouponEntityBean() {
        return couponEntityBean;
    }

    public void setCouponEntityBean(CouponEntityBean couponEntityBean) {
        this.couponEntityBean = couponEntityBean;
    }
}
