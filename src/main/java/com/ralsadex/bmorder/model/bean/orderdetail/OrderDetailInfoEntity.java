/*
 * Turns an MBean, its operation logs and an optional invoice bean into display text and visibility
 * flags for an order information section. Most getters pass bean values through unchanged. Flags
 * test the state code, the cancel time is searched for in the logs, and the invoice label is
 * chosen by invoice type. mBean must be non-null; invoiceBean may be null.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import android.text.TextUtils;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

import java.util.List;

/**
 * 订单信息数据源类
 */
public class OrderDetailInfoEntity {

    private OrderDetailBean.MBean mBean;
    private List<OrderDetailBean.LogsBean> logsBeans;
    private OrderDetailBean.ArdernaryInvoiceBean invoiceBean;

    public OrderDetailInfoEntity(OrderDetailBean.MBean mBean,
                                 List<OrderDetailBean.LogsBean> logsBeans,
                                 OrderDetailBean.ArdernaryInvoiceBean invoiceBean) {
        this.mBean = mBean;
        this.logsBeans = logsBeans;
        this.invoiceBean = invoiceBean;
    }
    /**
     * @return 订单备注
     */
    public String getNote() {
        return mBean.getNote();
    }

    /**
     * @return 订单编号
     */
    public String getOrderNo() {
        return mBean.getOrderId();
    }
    /**
     * @return 下单时间
     */
    public String getOrderTime() {
        return mBean.getOrderTime();
    }

    /**
     * @return 配送方式
     */
    public boolean showDistributionWay() {
        // Hidden only for state "8"; every other code, including unknown ones, shows it.
        return !"8".equals(mBean.getState());
    }

    /**
     * @return 支付时间
     */
    public boolean showPayTime() {
        // States "3" through "7" show the pay time; "1", "2", "8" and any other code do not.
        return "3".equals(mBean.getState()) ||
                "4".equals(mBean.getState()) ||
                "5".equals(mBean.getState()) ||
                "6".equals(mBean.getState()) ||
                "7".equals(mBean.getState());
    }
    /**
     * @return 支付时间 字段
     */
    public String getPayTime() {
        return mBean.getPayTime();
    }

    /**
     * @return 订单取消时间
     */
    public boolean showOrderCancelTime() {
        return "8".equals(mBean.getState());
    }
    /**
     * @return 订单取消时间 判断
     */
    public String getOrderCancelTime() {
        // Returns an empty string when ValidUtils.isValidData rejects the log list.
        if (!ValidUtils.isValidData(logsBeans)) return "";
        // Scans logs in list order and returns the time of the first whose opeType is "5", "6",
        // "7" or "11", e.g. logs typed 1, 6, 11 yield the type-6 log's time. Each opeType must be
        // non-null, since a switch on a null String throws NullPointerException.
        for (OrderDetailBean.LogsBean logsBean : logsBeans) {
            switch (logsBean.getOpeType()) {
                case "5":
                case "6":
                case "7":
                case "11":
                    return logsBean.getOrderOpeTime();
            }
        }
        return "";
    }

    /**
     * @return 支付方式
     */
    public String getPayWay() {
        return mBean.getPayTypeName();
    }

    /**
     * @return 发票
     */
    public String getInvoiceType() {
        // A null invoiceBean skips the switch and gives the no-invoice text.
        if (null != invoiceBean) {
            switch (invoiceBean.getInvoiceType()) {
                case "2":
                    // Type "2" splits on ratePayCode: null or empty gives the personal label, any
                    // value gives the unit label. Type "3" has one fixed label, and any other type
                    // falls through to the no-invoice text.
                    if (TextUtils.isEmpty(invoiceBean.getRatePayCode()))
                        return "电子普通发票-个人";
                    return "电子普通发票-单位";
                case "3":
                    return "增值税专用发票-单位";
            }
        }
        return "无发票";
    }

    /**
     * @return 发票显示详情icon
     */
    public boolean showInvoiceMore() {
        // Relies on getInvoiceType's exact fallback text, so changing that literal there must be
        // matched here.
        return !"无发票".equals(getInvoiceType());
    }

    /**
     * @return 可获积分 标题
     */
    public String getPresentTitle() {
        // State "7" switches to the 获得积分 label; all other states show 可获积分.
        return "7".equals(mBean.getState()) ? "获得积分：" : "可获积分：";
    }
    /**
     * @return 可获积分
     */
    public String getPresent() {
        // String.valueOf turns the value into text with no formatting or unit added.
        return String.valueOf(mBean.getPresented());
    }
}
