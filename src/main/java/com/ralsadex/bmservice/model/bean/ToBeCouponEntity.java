/*
 * Has the same two-list shape as ToBeCouponBean but with CouponViewEntity elements. Setters store
 * the given list as is, and a list never set reads back as null.
 */
package com.ralsadex.bmservice.model.bean;

import java.util.List;

public class ToBeCouponEntity {

    private List<CouponViewEntity> useCouponList;
    private List<CouponViewEntity> exchangeCouponList;

    public List<CouponViewEntity> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(List<CouponViewEntity> useCouponList) {
        this.useCouponList = useCouponList;
    }

    public List<CouponViewEntity> getExchangeCouponList() {
        return exchangeCouponList;
    }

    public void setExchangeCouponList(List<CouponViewEntity> exchangeCouponList) {
        this.exchangeCouponList = exchangeCouponList;
    }
}
