/*
 * Wraps one DataBean and passes four of its fields through under other getter names. It stores the
 * reference and does not copy it, so later setter calls on the bean show through.
 */
package com.ralsadex.bmlogistics.model.bean;

import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;

public class LogisticsInfoEntity {

    private GetAllExpressTraceBean.DataBean dataBean;

    /**
     * A null bean is accepted here, but then each getter throws NullPointerException.
     */
    public LogisticsInfoEntity(GetAllExpressTraceBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getLogisticsCompany() {
        return dataBean.getLogisCompany();
    }

    public String getLogisticsNo() {
        return dataBean.getLogicNo();
    }

    public String getAddress() {
        return dataBean.getReceiveAddress();
    }

    public String getName() {
        return dataBean.getReceiveMan();
    }

}
