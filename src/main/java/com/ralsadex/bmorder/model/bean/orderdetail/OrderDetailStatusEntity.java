/*
 * Gives the order detail header its status name and countdown text, and shows the countdown only
 * when state is "1", "2" or "6".
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

/**
 * 订单详情头部信息
 */

public class OrderDetailStatusEntity {
    private OrderDetailBean.MBean mBean;

    public OrderDetailStatusEntity(OrderDetailBean.MBean mBean) {
        this.mBean = mBean;
    }

    public String getStatusName() {
        return mBean.getOrderStatusName();
    }

    public String getStatusTime() {
        return mBean.getCountDownTime();
    }

    public boolean showStatusTime(){
       // A null state throws before any comparison is made.
       return mBean.getState().equals("1")||mBean.getState().equals("2")||mBean.getState().equals("6");
    }

}
