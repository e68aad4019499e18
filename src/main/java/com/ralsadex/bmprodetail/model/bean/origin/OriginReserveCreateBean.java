package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * The reservation made.
 */
public class OriginReserveCreateBean extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String subscribeUuid;
        private String msg;
        private String reserveOrderId;

        public String getSubscribeUuid() {
            return subscribeUuid;
        }

        public void setSubscribeUuid(String subscribeUuid) {
            this.subscribeUuid = subscribeUuid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getReserveOrderId() {
            return reserveOrderId;
        }

        public void setReserveOrderId(String reserveOrderId) {
            this.reserveOrderId = reserveOrderId;
        }
    }
}
