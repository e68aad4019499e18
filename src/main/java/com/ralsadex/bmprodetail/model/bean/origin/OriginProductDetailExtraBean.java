package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

import java.util.List;

/**
 * The coupons offered on a product.
 */
public class OriginProductDetailExtraBean extends BaseJsonData {
    private List<CouponValueBean> data;

    public List<CouponValueBean> getData() {
        return data;
    }

    public void setData(List<CouponValueBean> data) {
        this.data = data;
    }
}
