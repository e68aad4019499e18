package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * Whether the new-user coupon entrance shows ("1").
 */
public class OriginCouponEntranceBean extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String showFlag;

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }
    }
}
