/*
 * Sits at the top of the nesting, holding a long timestamp and a list of AdGroupBean, each of
 * which holds frames that hold resources. It is not Parcelable.
 */
package com.ralsadex.libad.model;

import java.util.List;

public class AdResponseBean {


    /*
     *报文生成时间
     */
    private long txTime;

    /*
     *组位集合
     */
    private List<AdGroupBean> groupVos;

    public long getTxTime() {
        return txTime;
    }

    public void setTxTime(long txTime) {
        this.txTime = txTime;
    }

    public List<AdGroupBean> getGroupVos() {
        return groupVos;
    }

    public void setGroupVos(List<AdGroupBean> groupVos) {
        this.groupVos = groupVos;
    }

    @Override
    public String toString() {
        // Wraps txTime in quotes as if it were text, although it is a long.
        return "AdResponseEntity{" +
                "txTime='" + txTime + '\'' +
                ", groupVos=" + groupVos +
                '}';
    }
}
