/*
 * Wraps one order detail record and turns its amounts into display text through
 * FormatUtils.moneyTwoDecimal, passing "-" first for each deduction. It also makes two
 * state-driven choices: the label for the pay line and whether the amount block shows.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

/**
 * 订单详情商品信息部分金额数据
 */

public class OrderDetailPriceEntity {
    private OrderDetailBean.MBean mBean;

    public OrderDetailPriceEntity(OrderDetailBean.MBean mBean) {
        this.mBean = mBean;
    }

    /**
     * 商品总额
     */
    public String getTotalPrice() {
        return FormatUtils.moneyTwoDecimal(mBean.getProductMoney());
    }

    /**
     * 优惠券抵扣
     */
    public String getCouponPrice() {
        return FormatUtils.moneyTwoDecimal("-", mBean.getCouponFreeMoney());
    }

    /**
     * 积分抵扣
     */
    public String getIntegralPrice() {
        return FormatUtils.moneyTwoDecimal("-", mBean.getIntegralReduceMoney());
    }

    /**
     * 活动优惠（总优惠减去优惠券抵扣）
     */
    public String getActivityPrice() {
        // Activity discount is the total discount minus the coupon discount: with freeMoney 30 and
        // couponFreeMoney 10, the value 20 is passed on with the "-" sign.
        return FormatUtils.moneyTwoDecimal("-", mBean.getFreeMoney().subtract(mBean.getCouponFreeMoney()));
    }

    /**
     * 附加费用
     */
    public String getAffixPrice() {
        return FormatUtils.moneyTwoDecimal(mBean.getAffixation());
    }

    /**
     * 应付金额
     */
    public String getShouldPrice() {
        return FormatUtils.moneyTwoDecimal(mBean.getTotalPayMoney());
    }

    /**
     * 应付/支付
     */
    public String getSumPayText() {
        // Only state "1" gives the due-amount label, and every other state gives the paid-total
        // label; a null state throws here.
        return mBean.getState().equals("1") ? "应付金额" : "支付总金额";
    }

    /**
     * 是否显示订单金额布局，订单类型为 3 时不显示
     */
    public boolean showOrderPriceLayout() {
        return !mBean.getOrderType().equals("3");
    }
}
