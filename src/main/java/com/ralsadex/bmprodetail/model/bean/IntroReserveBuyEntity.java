/*
 * Builds a reserve-buy view entity from one source product bean using static parse. The front
 * price becomes the reserve price, a lineate price is derived, and the top-level remind seconds
 * are copied. It matches the pre-reserve entity except that it has no rush-buy begin time, and it
 * calls the inherited parseBase last.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroReserveBuyEntity extends IntroEntity {
    private BigDecimal reserveBuyPrice;
    private BigDecimal lineatePrice;
    private long remindSeconds;

    public BigDecimal getReserveBuyPrice() {
        return reserveBuyPrice;
    }

    public BigDecimal getLineatePrice() {
        return lineatePrice;
    }

    public long getRemindSeconds() {
        return remindSeconds;
    }

    public static IntroReserveBuyEntity parse(OriginProductBean.DataBean originBean) {
        IntroReserveBuyEntity entity = new IntroReserveBuyEntity();
        OriginProductBean.DataBean.FrontBean front = originBean.getFront();
        entity.reserveBuyPrice = front.getPriceAndPromotion().getPrice();
        // The base price is used when the front price is below it; otherwise a selling price above
        // the base is used. If both checks fail, for example with price 100, base 100 and selling
        // price 100, -1 is stored.
        if (front.getPriceAndPromotion().getPrice().compareTo(originBean.getProductBasePrice()) < 0) {
            entity.lineatePrice = originBean.getProductBasePrice();

        } else if (front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(originBean.getProductBasePrice()) > 0) {
            entity.lineatePrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();

        } else {
            entity.lineatePrice = new BigDecimal(-1);
        }
        entity.remindSeconds = originBean.getRemindSeconds();
        parseBase(originBean, entity);
        return entity;
    }
}
