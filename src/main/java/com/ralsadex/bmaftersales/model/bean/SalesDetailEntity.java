/*
 * Pairs the first service record of an after-sale detail response with the order lines flattened
 * from every record in it. SalesRepository.getAfterSaleDetailData builds it. Both values stay null
 * when ValidUtils rejects the response's record list.
 */
package com.ralsadex.bmaftersales.model.bean;

import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleListBean;

import java.util.List;

public class SalesDetailEntity {
    //服务单数据
    private AfterSaleListBean.DataListBean dataListBean;

    //订单详情数据
    private List<OrderSalesEntity> orderSalesBeanList;

    public AfterSaleListBean.DataListBean getDataListBean() {
        return dataListBean;
    }

    public void setDataListBean(AfterSaleListBean.DataListBean dataListBean) {
        this.dataListBean = dataListBean;
    }

    public List<OrderSalesEntity> getOrderSalesBeanList() {
        return orderSalesBeanList;
    }

    public void setOrderSalesBeanList(List<OrderSalesEntity> orderSalesBeanList) {
        this.orderSalesBeanList = orderSalesBeanList;
    }
}
