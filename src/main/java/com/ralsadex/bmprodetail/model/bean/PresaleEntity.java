/*
 * Copies the presale window and first-cost amount from the raw product response into a small
 * holder, created only through parse.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class PresaleEntity {

    private String beginTime, endTime;
    private BigDecimal firstCost;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public BigDecimal getFirstCost() {
        return firstCost;
    }

    /**
     * originData.getPreSale() must be non-null; begin and end times are copied as strings,
     * unparsed.
     */
    public static PresaleEntity parse(OriginProductBean.DataBean originData) {

        PresaleEntity presaleEntity = new PresaleEntity();
        OriginProductBean.DataBean.PreSale originPreSale = originData.getPreSale();
        presaleEntity.beginTime = originPreSale.getBeginTime();
        presaleEntity.endTime = originPreSale.getEndTime();
        presaleEntity.firstCost = originPreSale.getFirstCost();
        return presaleEntity;
    }


}
