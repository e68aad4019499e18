/*
 * Pairs a new-user coupon query result with a list of coupon items in one holder; both are stored
 * and returned as given, with no copying or null handling.
 */
package com.ralsadex.bmnewzone.model.bean;

import java.util.List;

public class NewUserCouponEntity {
    private QueryNewUserCouponBean  bean;

    private List<QueryNewUserCouponBean.NewUserCouponInfoListBean> listBeans;

    public  QueryNewUserCouponBean getBean() {
        return bean;
    }

    public  void setBean(QueryNewUserCouponBean bean) {
        this.bean = bean;
    }

    public  List<QueryNewUserCouponBean.NewUserCouponInfoListBean> getListBeans() {
        return listBeans;
    }

    public  void setListBeans(List<QueryNewUserCouponBean.NewUserCouponInfoListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
