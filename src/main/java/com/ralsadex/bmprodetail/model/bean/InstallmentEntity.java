/*
 * Models the installment options for a SKU: a count of interest-free terms, a summary text and a
 * list of repayment plans. parse converts the server response and builds each RepayPlan with the
 * interest-free count, so every plan knows whether its term is free of interest. When the response
 * has no summary, parse fills it from the last plan. Both classes are Parcelable, and the reads in
 * each constructor mirror the order of the writes in writeToParcel.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginInstallmentBean;

import java.util.ArrayList;
import java.util.List;

public class InstallmentEntity implements Parcelable {

    private String uuid;
    private String skuNo;
    private int disCountNo;//免息期数
    private String desc;
    private List<RepayPlan> repayPlans;

    public InstallmentEntity() {}

    /**
     * Field order must match writeToParcel exactly; the plan list is rebuilt through
     * RepayPlan.CREATOR, pairing with writeTypedList on the write side.
     */
    protected InstallmentEntity(Parcel in) {
        uuid = in.readString();
        skuNo = in.readString();
        disCountNo = in.readInt();
        desc = in.readString();
        repayPlans = in.createTypedArrayList(RepayPlan.CREATOR);
    }

    public static final Creator<InstallmentEntity> CREATOR = new Creator<InstallmentEntity>() {
        @Override
        public InstallmentEntity createFromParcel(Parcel in) {
            return new InstallmentEntity(in);
        }

        @Override
        public InstallmentEntity[] newArray(int size) {
            return new InstallmentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(skuNo);
        dest.writeInt(disCountNo);
        dest.writeString(desc);
        dest.writeTypedList(repayPlans);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public int getDisCountNo() {
        return disCountNo;
    }

    public String getDesc() {
        return desc;
    }

    public List<RepayPlan> getRepayPlans() {
        return repayPlans;
    }

    public static class RepayPlan implements Parcelable {
        private int term;
        private String purchaseDesc;
        private String freePeriodsDesc;
        private String rateDesc;
        /**
         * Not read from the response; derived in parse from the term and the entity's
         * interest-free count.
         */
        private boolean isRateFree;
        private String desc;

        public RepayPlan() {}

        protected RepayPlan(Parcel in) {
            term = in.readInt();
            purchaseDesc = in.readString();
            freePeriodsDesc = in.readString();
            rateDesc = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            isRateFree = in.readByte() != 0;
            desc = in.readString();
        }

        public static final Creator<RepayPlan> CREATOR = new Creator<RepayPlan>() {
            @Override
            public RepayPlan createFromParcel(Parcel in) {
                return new RepayPlan(in);
            }

            @Override
            public RepayPlan[] newArray(int size) {
                return new RepayPlan[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(term);
            dest.writeString(purchaseDesc);
            dest.writeString(freePeriodsDesc);
            dest.writeString(rateDesc);
            dest.writeByte((byte) (isRateFree ? 1 : 0));
            dest.writeString(desc);
        }

        public String getPurchaseDesc() {
            return purchaseDesc;
        }

        public String getFreePeriodsDesc() {
            return freePeriodsDesc;
        }

        public String getRateDesc() {
            return rateDesc;
        }

        public boolean isRateFree() {
            return isRateFree;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns null for a null source bean, and the caller filters that out. A plan counts as
         * interest-free when its term is at most disCountNo: with disCountNo 6, terms 3 and 6 are
         * free and term 12 is not; with disCountNo 0, only a term of zero or less would be.
         */
        public static RepayPlan parse(int disCountNo, OriginInstallmentBean.DataBean.RepayPlansBean repayPlanBean) {
            if (repayPlanBean != null) {
                RepayPlan ret = new RepayPlan();
                ret.term = repayPlanBean.getTerm();
                ret.purchaseDesc = repayPlanBean.getPurchaseDesc();
                ret.freePeriodsDesc = repayPlanBean.getFreePeriodsDesc();
                ret.rateDesc = repayPlanBean.getRateDesc();
                ret.isRateFree = ret.term <= disCountNo;
                ret.desc = repayPlanBean.getDesc();
                return ret;
            }
            return null;
        }
    }

    /**
     * Returns null for null input. Otherwise the plan list is always non-null, possibly empty, and
     * keeps the source order with null entries skipped.
     */
    public static InstallmentEntity parse(OriginInstallmentBean.DataBean rawData) {
        if (rawData != null) {
            InstallmentEntity ret = new InstallmentEntity();
            ret.disCountNo = rawData.getDisCountNo();
            ret.desc = rawData.getDesc();
            ret.repayPlans = new ArrayList<>();
            List<OriginInstallmentBean.DataBean.RepayPlansBean> repayPlans = rawData.getRepayPlans();
            if (repayPlans != null && !repayPlans.isEmpty()) {
                for (OriginInstallmentBean.DataBean.RepayPlansBean bean : repayPlans) {
                    RepayPlan repayPlan = RepayPlan.parse(ret.disCountNo, bean);
                    if (repayPlan != null) {
                        ret.repayPlans.add(repayPlan);
                    }
                }
            }
            // When the response has no summary, the last plan's desc is used: for plans with terms
            // 3, 6 and 12 that is the 12-term text. With no plans the summary stays empty or null.
            if (TextUtils.isEmpty(ret.desc) && !ret.repayPlans.isEmpty()) {
                ret.desc = ret.repayPlans.get(ret.repayPlans.size() - 1).desc;
            }
            return ret;
        }
        return null;
    }
}
