/*
 * Pairs two lists of CouponEntity, one for use and one for exchange, behind plain accessors.
 * ToBeCouponEntity has the same shape with CouponViewEntity elements.
 */
package com.ralsadex.bmservice.model.bean;

import java.util.List;

public class ToBeCouponBean {

    private List<CouponEntity> useCouponList;
    private List<CouponEntity> exchangeCouponList;

    public List<CouponEntity> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(List<CouponEntity> useCouponList) {
        this.useCouponList = useCouponList;
    }

    public List<CouponEntity> getExchangeCouponList() {
        return exchangeCouponList;
    }

    public void setExchangeCouponList(List<CouponEntity> exchangeCouponList) {
        this.exchangeCouponList = exchangeCouponList;
    }
}
