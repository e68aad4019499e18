package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

/**
 * The instalment plans of a price.
 */
public class OriginInstallmentBean extends BaseJsonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int disCountNo;
        private String desc;
        private List<RepayPlansBean> repayPlans;

        public int getDisCountNo() {
            return disCountNo;
        }

        public void setDisCountNo(int disCountNo) {
            this.disCountNo = disCountNo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<RepayPlansBean> getRepayPlans() {
            return repayPlans;
        }

        public void setRepayPlans(List<RepayPlansBean> repayPlans) {
            this.repayPlans = repayPlans;
        }

        public static class RepayPlansBean {
            private int term;
            private String desc;
            private String rateDesc;
            private String freePeriodsDesc;
            private String purchaseDesc;

            public int getTerm() {
                return term;
            }

            public void setTerm(int term) {
                this.term = term;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getRateDesc() {
                return rateDesc;
            }

            public void setRateDesc(String rateDesc) {
                this.rateDesc = rateDesc;
            }

            public String getFreePeriodsDesc() {
                return freePeriodsDesc;
            }

            public void setFreePeriodsDesc(String freePeriodsDesc) {
                this.freePeriodsDesc = freePeriodsDesc;
            }

            public String getPurchaseDesc() {
                return purchaseDesc;
            }

            public void setPurchaseDesc(String purchaseDesc) {
                this.purchaseDesc = purchaseDesc;
            }
        }
    }
}
