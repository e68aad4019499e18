/*
 * Derives visibility flags, labels and the amount text for an order's bottom pay area from an
 * MBean's state and order type codes, plus an optional DetailListEntity. Each method reads the
 * bean again on every call, so its results follow any later change to the bean; mBean must be
 * non-null.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import android.text.TextUtils;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

public class OrderDetailBottomEntity {

    private OrderDetailBean.MBean mBean;
    private DetailListEntity entity;

    public OrderDetailBottomEntity(OrderDetailBean.MBean mBean, DetailListEntity entity) {
        this.mBean = mBean;
        this.entity = entity;
    }

    /**
     * 是否显示底部支付更多布局
     * @return
     */
    public boolean showOrderDetailBottom() {
        // The outer layout shows for states "1", "2", "6" and "7". The pay block (showLlPayOrder)
        // covers "1" and "2", and the receive block (showLlReceiveOrder) covers "6" and "7", so
        // the outer flag is their union.
        return "1".equals(mBean.getState()) ||
                "2".equals(mBean.getState()) ||
                "6".equals(mBean.getState()) ||
                "7".equals(mBean.getState());
    }
    /**
     * 是否显示底部支付布局
     * @return
     */
    public boolean showLlPayOrder() {
        return "1".equals(mBean.getState()) ||
                "2".equals(mBean.getState());
    }
    /**
     * 是否显示取消订单
     * @return
     */
    public boolean showOrderCancel() {
        return "1".equals(mBean.getState());
    }

    /**
     * 应付标题
     * @return
     */
    public String getMustPay() {
        // Only state "2" gets the balance-due label; every other state gets the general amount
        // label.
        return "2".equals(mBean.getState()) ? "应付尾款：" : "应付金额：";
    }

    /**
     * 应付字段
     * @return
     */
    public String getPayNum() {
        // Order type "3" with a non-null entity takes the special path. State "1" shows the
        // entity's first money. State "2" shows priceText if set, otherwise balance minus free
        // money plus affixation, e.g. 800 - 50 + 10 = 760.00. Any other case falls to the total
        // pay money, including type "3" in another state or with a null entity.
        if ("3".equals(mBean.getOrderType()) && entity != null) {
            if ("1".equals(mBean.getState())) return CommConst.SYMBOL_MONEY + " " + FormatUtils.formatTwoDecimal(entity.getFirstMoney());
            if ("2".equals(mBean.getState())) return CommConst.SYMBOL_MONEY + " " + (TextUtils.isEmpty(mBean.getPriceText()) ? FormatUtils.formatTwoDecimal(entity.getBalanceMoney().subtract(mBean.getFreeMoney())
                    .add(mBean.getAffixation())) : mBean.getPriceText());
        }
        return FormatUtils.moneyTwoDecimal(" ", mBean.getTotalPayMoney());
    }

    /**
     * 支付时间
     * @return
     */
    public String getTimeYmd() {
        // Both time getters read lastStartPayTime; this one takes the date part through DateUtils
        // and getTimeHm takes the hour-minute part.
        return DateUtils.getTimeYmd(mBean.getLastStartPayTime());
    }
    public String getTimeHm() {
        return DateUtils.getTimeHm(mBean.getLastStartPayTime());
    }

    /**
     * 是否显示尾款支付时间已结束
     * @return
     */
    public boolean showTimeOver() {
        // True when the countdown text equals the fixed ended message, or whenever showPayNow is
        // true, so showPayNow implies this flag.
        return "付款时间已结束".equals(mBean.getCountDownTime()) || showPayNow();
    }
    /**
     * 是否显示立即支付
     * @return
     */
    public boolean showPayNow() {
        // Needs state "2" and payBalanceState() returning exactly -1; any other return value hides
        // it.
        return "2".equals(mBean.getState()) && mBean.payBalanceState() == -1;
    }
    /**
     * 是否显示底部确认收货布局
     * @return
     */
    public boolean showLlReceiveOrder() {
        return "6".equals(mBean.getState()) ||
                "7".equals(mBean.getState());
    }
    /**
     * 是否显示确认收货
     */
    public boolean showReceiveOrder() {
        return "6".equals(mBean.getState());
    }
    /**
     * 是否显示预售支付时间
     * @return
     */
    public boolean showRlPreSaleTime() {
        // Returns false whatever the bean's state.
        return false;
    }


}
