/*
 * Holds payment-channel data as a three-level tree: a list of channels, each of which may carry
 * purchase details, which in turn hold a list of repayment plans. Every class is a plain holder of
 * private fields with matching getters and setters, and no value is checked on the way in or out.
 * The one computed value is a channel's icon resource, which getIconRes chooses from payTypeId, so
 * payTypeId must be set before an icon is requested.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class PayWaysBean {
    /**
     * The getter and setter pass the same list reference in and out, so a caller that edits the
     * returned list edits this bean's contents; the field stays null until it is set.
     */
    private List<PayChannelListDTO> payChannelList;

    public List<PayChannelListDTO> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelListDTO> payChannelList) {
        this.payChannelList = payChannelList;
    }

    /**
     * One payment channel, made up of its type id, display name, icon string, status and optional
     * purchase details.
     */
    public static class PayChannelListDTO {
        private String icon;
        private int iconRes;
        private String payTypeId;
        private String channelName;
        /**
         * Any int is accepted here, and this class gives its values no meaning.
         */
        private int status;
        /**
         * Stays null until it is set; nothing in this class reads it.
         */
        private PurCharseDTO purCharse;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
        /**
         * Maps payTypeId to a mipmap drawable id from the wrapper library's R class: "alipay_app"
         * gives icon_alipay and "tcl_purchase" gives icon_pay_installment, while "wx_app" and any
         * other id, such as "other", fall through to icon_pay_wechat. The result comes only from
         * payTypeId. Because a switch on a String dereferences it, a null payTypeId throws
         * NullPointerException here.
         */
        public int getIconRes(){
            int iconResId;
            switch (payTypeId) {
                case "alipay_app":
                    iconResId = R.mipmap.icon_alipay;
                    break;
                case "tcl_purchase":
                    iconResId = R.mipmap.icon_pay_installment;
                    break;
                // "wx_app" has no branch of its own and shares the default, so a new channel id
                // added without its own case shows the wechat icon.
                case "wx_app":
                default:
                    iconResId = R.mipmap.icon_pay_wechat;
                    break;
            }return iconResId;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public PurCharseDTO getPurCharse() {
            return purCharse;
        }

        public void setPurCharse(PurCharseDTO purCharse) {
            this.purCharse = purCharse;
        }

        /**
         * Purchase details for a channel, made up of an int named disCountNo, a description and a
         * list of repayment plans, each stored exactly as given.
         */
        public static class PurCharseDTO {
            private int disCountNo;
            private String desc;
            /**
             * The getter and setter return and store the same list reference without copying it,
             * and the field is null until it is set.
             */
            private List<RepayPlansDTO> repayPlans;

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

            public List<RepayPlansDTO> getRepayPlans() {
                return repayPlans;
            }

            public void setRepayPlans(List<RepayPlansDTO> repayPlans) {
                this.repayPlans = repayPlans;
            }

            /**
             * One repayment option. Principal and interest are each held twice, once as a double
             * and once as a String. The setters are independent, so updating one form leaves the
             * other unchanged, and callers have to keep the two in step.
             */
            public static class RepayPlansDTO {
                private double principalAmount;
                private String principalMoney;
                private double interestAmount;
                private String interestMoney;
                private String rate;
                /**
                 * The term is stored as given, with no range check.
                 */
                private int term;
                private String purchaseDesc;
                private String freePeriodsDesc;
                private String rateDesc;
                private String desc;

                public double getPrincipalAmount() {
                    return principalAmount;
                }

                public void setPrincipalAmount(double principalAmount) {
                    this.principalAmount = principalAmount;
                }

                public String getPrincipalMoney() {
                    return principalMoney;
                }

                public void setPrincipalMoney(String principalMoney) {
                    this.principalMoney = principalMoney;
                }

                public double getInterestAmount() {
                    return interestAmount;
                }

                public void setInterestAmount(double interestAmount) {
                    this.interestAmount = interestAmount;
                }

                public String getInterestMoney() {
                    return interestMoney;
                }

                public void setInterestMoney(String interestMoney) {
                    this.interestMoney = interestMoney;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public int getTerm() {
                    return term;
                }

                public void setTerm(int term) {
                    this.term = term;
                }

                public String getPurchaseDesc() {
                    return purchaseDesc;
                }

                public void setPurchaseDesc(String purchaseDesc) {
                    this.purchaseDesc = purchaseDesc;
                }

                public String getFreePeriodsDesc() {
                    return freePeriodsDesc;
                }

                public void setFreePeriodsDesc(String freePeriodsDesc) {
                    this.freePeriodsDesc = freePeriodsDesc;
                }

                public String getRateDesc() {
                    return rateDesc;
                }

                public void setRateDesc(String rateDesc) {
                    this.rateDesc = rateDesc;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }
    }
}
