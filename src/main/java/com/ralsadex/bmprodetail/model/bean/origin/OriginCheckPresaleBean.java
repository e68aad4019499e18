package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * Whether a pre-sale can be bought, with the message to show.
 */
public class OriginCheckPresaleBean extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean canPresale;
        private String showMsg;

        public boolean isCanPresale() {
            return canPresale;
        }

        public void setCanPresale(boolean canPresale) {
            this.canPresale = canPresale;
        }

        public String getShowMsg() {
            return showMsg;
        }

        public void setShowMsg(String showMsg) {
            this.showMsg = showMsg;
        }
    }
}
