package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * Whether a seckill may still be bought.
 */
public class OriginCheckSeckillEntity extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean canLimit;

        public boolean isCanLimit() {
            return canLimit;
        }

        public void setCanLimit(boolean canLimit) {
            this.canLimit = canLimit;
        }
    }
}
