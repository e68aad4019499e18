/*
 * Builds a presale view entity from one source product bean using static parse. Parse copies the
 * presale type, the balance-payment window, the first cost and the promotion cost from the presale
 * block, and takes the price from the front block. Unlike the other intro entities it derives no
 * lineate price. parseBase runs after these fields are set.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroPresaleEntity extends IntroEntity {
    private String endPayBeginTime;
    private String endPayEndTime;
    private BigDecimal price;
    private BigDecimal firstCost;
    private BigDecimal savePrice;
    private String type;

    public String getType() {
        return type;
    }

    public String getEndPayBeginTime() {
        return endPayBeginTime;
    }

    public String getEndPayEndTime() {
        return endPayEndTime;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getFirstCost() {
        return firstCost;
    }

    public BigDecimal getSavePrice() {
        return savePrice;
    }

    public static IntroPresaleEntity parse(OriginProductBean.DataBean originBean) {
        IntroPresaleEntity entity = new IntroPresaleEntity();
        OriginProductBean.DataBean.PreSale preSale = originBean.getPreSale();
        entity.type = preSale.getType();
        entity.endPayBeginTime = preSale.getEndPayBeginTime();
        entity.endPayEndTime = preSale.getEndPayEndTime();
        entity.price = originBean.getFront().getPriceAndPromotion().getPrice();
        entity.firstCost = preSale.getFirstCost();
        // savePrice is filled from the presale promotion cost, so both names hold the same value.
        entity.savePrice = preSale.getPromotionCost();
        parseBase(originBean, entity);
        return entity;
    }
}
