/*
 * Pairs a system time string with a list of ListByGroupBean order records; both are plain fields
 * that stay null until set.
 */
package com.ralsadex.bmorder.model.bean.origin;

import java.util.List;

/**
 * 订单格式化bean
 */

public class ListByGroupEntity {
    /**
     * 系统时间
     */
    private String systemNowTime;

    /**
     * Holds the nested OrderMainListBean type directly; the getter returns this same list, not a
     * copy.
     */
    private List<ListByGroupBean.DataListBean.OrderMainListBean> listBeans;

    public String getSystemNowTime() {
        return systemNowTime;
    }

    public void setSystemNowTime(String systemNowTime) {
        this.systemNowTime = systemNowTime;
    }

    public List<ListByGroupBean.DataListBean.OrderMainListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<ListByGroupBean.DataListBean.OrderMainListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
