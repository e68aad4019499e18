/*
 * Builds the two-phase text for a presale order from an MBean and a DetailListEntity: phase status
 * lines, deposit and balance amounts, and discount and affixation lines. Phase status comes from
 * the bean's state code and its recorded success times, while money values come from the entity
 * and the bean. Both constructor arguments must be non-null for the money getters.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import android.text.TextUtils;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

/**
 * 预售价格数据源类
 */
public class OrderDetailPreSalePriceEntity {

    private OrderDetailBean.MBean mBean;
    private DetailListEntity entity;

    public OrderDetailPreSalePriceEntity(OrderDetailBean.MBean mBean, DetailListEntity entity) {
        this.mBean = mBean;
        this.entity = entity;
    }

    /**
     * @return 是否展示预售价格明细
     */
    public boolean showPreSaleOrderPrice() {
        // Calls equals on the order type itself, so that value must be non-null.
        return mBean.getOrderType().equals("3");
    }

    /**
     * 定金明细
     * @return
     */
    public String getPhaseFirst() {
        // Checks run in order. A recorded first-money success time reports phase one as complete,
        // even in state "8". Only without that time does state "8" give the not-complete text;
        // otherwise the deposit prompt shows.
        if (!TextUtils.isEmpty(mBean.getFirstMoneyPaySuccessTime())) return "阶段一：已完成";
        if (mBean.getState().equals("8")) return "阶段一：未完成";
        return "阶段一：支付定金";
    }
    public String getFirstMoney() {
        return FormatUtils.moneyTwoDecimal(entity.getFirstMoney());
    }

    /**
     * 实付定金
     * @return
     */
    public String getFirstMoneyActualTitle() {
        return TextUtils.isEmpty(mBean.getFirstMoneyPaySuccessTime()) ? "应付定金：" : "定金实付款：";
    }
    /**
     * Shows the same entity first money as getFirstMoney; only the title from
     * getFirstMoneyActualTitle changes between due and paid.
     */
    public String getFirstMoneyActual() {
        return FormatUtils.moneyTwoDecimal(entity.getFirstMoney());
    }

    /**
     * 尾款明细
     */
    public String getPhaseSecond() {
        // State "8" is checked first here, so it overrides a recorded last-money success time, the
        // reverse of phase one.
        if ("8".equals(mBean.getState())) return "阶段二：未完成";
        return TextUtils.isEmpty(mBean.getLastMoneyPaySuccessTime()) ? "阶段二：未开始" : "阶段二：已完成";
    }
    /**
     * A non-empty priceText replaces the computed balance and is shown as is after the money
     * symbol, with no two-decimal formatting.
     */
    public String getBalanceMoney() {
        return TextUtils.isEmpty(mBean.getPriceText()) ? FormatUtils.moneyTwoDecimal(entity.getBalanceMoney()) : CommConst.SYMBOL_MONEY + " " + mBean.getPriceText();
    }
    /**
     * 优惠
     * @return
     */
    public String getDiscountMoney() {
        // The sign prefix passed to FormatUtils makes the discount read as minus and, below, the
        // affixation as plus.
        return FormatUtils.moneyTwoDecimal("-", mBean.getFreeMoney());
    }
    /**
     * 附加
     */
    public String getAffixMoney() {
        return FormatUtils.moneyTwoDecimal("+", mBean.getAffixation());
    }
    /**
     * 实付尾款
     * @return
     */
    public String getBalanceMoneyActualTitle() {
        return TextUtils.isEmpty(mBean.getLastMoneyPaySuccessTime()) ? "应付尾款：" : "尾款实付款：";
    }
    /**
     * Uses the same formula as the state "2" branch of OrderDetailBottomEntity.getPayNum: balance
     * minus free plus affixation, e.g. 1000 - 100 + 20 = 920.00. A non-empty priceText overrides
     * the result.
     */
    public String getBalanceMoneyActual() {
        return TextUtils.isEmpty(mBean.getPriceText())
                ? FormatUtils.moneyTwoDecimal(entity.getBalanceMoney().subtract(mBean.getFreeMoney())
                .add(mBean.getAffixation())) : CommConst.SYMBOL_MONEY + " " + mBean.getPriceText();
    }
}
