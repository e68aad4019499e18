/*
 * Holds two lists built from PayWaysBean's nested types: pay channel entries, and repayment plans
 * nested under a channel's PurCharseDTO. Both are stored and returned by reference, and each stays
 * null until its setter is called.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;

import java.util.List;

/**
 * 订单支付方式
 */
public class PayWaysEntity {

    private List<PayWaysBean.PayChannelListDTO> payChannelList;
    private List<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO> repayPlans;

    public List<PayWaysBean.PayChannelListDTO> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayWaysBean.PayChannelListDTO> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public List<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO> getRepayPlans() {
        return repayPlans;
    }

    public void setRepayPlans(List<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO> repayPlans) {
        this.repayPlans = repayPlans;
    }
}
