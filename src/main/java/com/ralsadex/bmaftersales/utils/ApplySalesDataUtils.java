/*
 * Builds the data for the after-sales picker dialogs: exchange reason, refund reason and goods
 * status. Each entity carries a title, a type key and a list of options, and only the option whose
 * text equals the current value is flagged as selected. The one-argument builders make fresh
 * options from fixed string arrays. The two-argument overloads instead re-flag an option list the
 * caller already holds. The type key lets a shared dialog tell which picker it is showing.
 */
package com.ralsadex.bmaftersales.utils;

import com.blankj.utilcode.util.LogUtils;
import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;

import java.util.ArrayList;
import java.util.List;

public class ApplySalesDataUtils {

    /**
     * Type key stored on the entity so whoever receives the dialog result knows it came from the
     * exchange-reason picker.
     */
    public static final String EXCHANGE_GOODS = "exchange_goods";
    private static final String[] EXCHANGE_GOODS_REASONS =
            new String[]{"配件缺失", "掉漆", "其他"};

    public static final String REFUND_MONEY = "refund_money";
    private static final String[] REFUND_MONEY_REASONS =
            new String[]{"拍错/拍多", "快递一直未送到", "其他"};

    public static final String GOODS_STATUS = "goods_status";
    /**
     * Public, unlike the two reason arrays, so other classes can read the status option texts
     * directly.
     */
    public static final String[] GOODS_STATUS_DATA =
            new String[]{"未收到货", "已收到货"};

    /**
     * description ：获取换货原因 数据
     */
    public static ApplySalesDialogEntity getExchangeGoodsData(String reason) {
        LogUtils.d("reason: " + reason);
        ApplySalesDialogEntity entity = new ApplySalesDialogEntity();
        entity.setTitle("换货原因");
        entity.setType(EXCHANGE_GOODS);
        List<ApplySalesDialogEntity.DataBean> data = new ArrayList<>();
        for (String exchangeGoodsReason : EXCHANGE_GOODS_REASONS) {
            ApplySalesDialogEntity.DataBean bean = new ApplySalesDialogEntity.DataBean();
            bean.setContent(exchangeGoodsReason);
            // The match is exact and case-sensitive, so a reason with extra spaces or other
            // wording selects nothing.
            if (exchangeGoodsReason.equals(reason)) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            data.add(bean);
        }
        entity.setData(data);
        return entity;
    }

    /**
     * description ：获取换货原因 数据
     */
    public static ApplySalesDialogEntity getExchangeGoodsData(String reason,
                                                              List<ApplySalesDialogEntity.DataBean> beanList) {
        LogUtils.d("reason: " + reason);
        ApplySalesDialogEntity entity = new ApplySalesDialogEntity();
        entity.setTitle("换货原因");
        entity.setType(EXCHANGE_GOODS);
        if (beanList != null && beanList.size() > 0) {
            for (ApplySalesDialogEntity.DataBean dataBean : beanList) {
                if (dataBean.getContent().equals(reason)) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
        }
        entity.setData(beanList);
        return entity;
    }

    /**
     * description ：获取退款原因 数据
     */
    public static ApplySalesDialogEntity getRefundMoneyData(String reason) {
        LogUtils.d("reason: " + reason);
        ApplySalesDialogEntity entity = new ApplySalesDialogEntity();
        entity.setTitle("退款原因");
        entity.setType(REFUND_MONEY);
        List<ApplySalesDialogEntity.DataBean> data = new ArrayList<>();
        for (String refundMoneyReason : REFUND_MONEY_REASONS) {
            ApplySalesDialogEntity.DataBean bean = new ApplySalesDialogEntity.DataBean();
            bean.setContent(refundMoneyReason);
            if (refundMoneyReason.equals(reason)) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            data.add(bean);
        }
        entity.setData(data);
        return entity;
    }

    /**
     * description ：获取退款原因 数据
     */
    public static ApplySalesDialogEntity getRefundMoneyData(String reason,
                                                            List<ApplySalesDialogEntity.DataBean> beanList) {
        LogUtils.d("reason: " + reason);
        ApplySalesDialogEntity entity = new ApplySalesDialogEntity();
        entity.setTitle("退款原因");
        entity.setType(REFUND_MONEY);
        if (beanList != null && beanList.size() > 0) {
            for (ApplySalesDialogEntity.DataBean dataBean : beanList) {
                if (dataBean.getContent().equals(reason)) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
        }
        entity.setData(beanList);
        return entity;
    }

    /**
     * description ：获取货物状态 数据
     */
    public static ApplySalesDialogEntity getGoodsStatusData(String status) {
        LogUtils.d("status: " + status);
        ApplySalesDialogEntity entity = new ApplySalesDialogEntity();
        entity.setTitle("货物状态");
        entity.setType(GOODS_STATUS);
        List<ApplySalesDialogEntity.DataBean> data = new ArrayList<>();
        for (String status1 : GOODS_STATUS_DATA) {
            ApplySalesDialogEntity.DataBean bean = new ApplySalesDialogEntity.DataBean();
            bean.setContent(status1);
            if (status1.equals(status)) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            data.add(bean);
        }
        entity.setData(data);
        return entity;
    }
}
