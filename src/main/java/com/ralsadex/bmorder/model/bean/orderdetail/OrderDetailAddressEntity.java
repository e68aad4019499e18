/*
 * Wraps an OmamBean and exposes its name, mobile and address, turning null or empty values into
 * empty strings so callers never receive null.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

import android.text.TextUtils;

import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;

/**
 * 地址数据源类
 */
public class OrderDetailAddressEntity {

    private OrderDetailBean.OmamBean omamBean;

    /**
     * The bean must be non-null, because each getter dereferences it without a check.
     */
    public OrderDetailAddressEntity(OrderDetailBean.OmamBean omamBean) {
        this.omamBean = omamBean;
    }

    /**
     * @return 收货人
     */
    public String getBuyerName() {
        return TextUtils.isEmpty(omamBean.getName()) ? "" : omamBean.getName();
    }

    /**
     * @return 收货人手机
     */
    public String getBuyerPhone() {
        return TextUtils.isEmpty(omamBean.getMobile()) ? "" : omamBean.getMobile();
    }

    /**
     * @return 收货人地址
     */
    public String getBuyerAddress() {
        return TextUtils.isEmpty(omamBean.getAddress()) ? "" : omamBean.getAddress();
    }
}
