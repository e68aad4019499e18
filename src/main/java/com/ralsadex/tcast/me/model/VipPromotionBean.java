package com.ralsadex.tcast.me.model;

import java.util.List;

/** The reply of GetVipPromotionInfoApi (tcastAccount/v1/vipOperate): the VIP promotions. */
public class VipPromotionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One promotion. */
        public static class ListBean {
        }
    }
}
