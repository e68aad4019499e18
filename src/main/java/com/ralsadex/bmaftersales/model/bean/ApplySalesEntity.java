/*
 * Holds what the after-sales apply screen needs from one refund lookup. That is the raw response
 * bean, the order line converted for display, and the selectable reason entries. ApplyRepository
 * fills it in getToOrderRefundData, and the setters store the given references as they are.
 */
package com.ralsadex.bmaftersales.model.bean;

import com.ralsadex.bmaftersales.model.bean.origin.ToOrderRefundBean;

import java.util.List;

public class ApplySalesEntity {

    private List<OrderSalesEntity> orderSalesBeans;
    /**
     * One entry per back-reason string in the response. When ApplyRepository builds it, this is an
     * empty list rather than null if there are no reasons.
     */
    private List<ApplySalesDialogEntity.DataBean> dataBeans;

    private ToOrderRefundBean toOrderRefundBean;

    public ToOrderRefundBean getToOrderRefundBean() {
        return toOrderRefundBean;
    }

    public void setToOrderRefundBean(ToOrderRefundBean toOrderRefundBean) {
        this.toOrderRefundBean = toOrderRefundBean;
    }

    public List<OrderSalesEntity> getOrderSalesBeans() {
        return orderSalesBeans;
    }

    public void setOrderSalesBeans(List<OrderSalesEntity> orderSalesBeans) {
        this.orderSalesBeans = orderSalesBeans;
    }

    public List<ApplySalesDialogEntity.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<ApplySalesDialogEntity.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
