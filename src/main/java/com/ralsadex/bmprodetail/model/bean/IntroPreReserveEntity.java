/*
 * Builds a pre-reserve view entity from one source product bean using the static parse factory.
 * Parse copies the front price as the reserve price, the remind seconds and the rush-buy begin
 * time from the top-level bean, and derives a lineate price. The fields have only getters, so
 * parse is the only place they are set, and it passes the filled entity to the inherited parseBase
 * last.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroPreReserveEntity extends IntroEntity {
    private BigDecimal reserveBuyPrice;
    private BigDecimal lineatePrice;
    private long remindSeconds;
    private String rushBuyBeginTime;

    public BigDecimal getReserveBuyPrice() {
        return reserveBuyPrice;
    }

    public BigDecimal getLineatePrice() {
        return lineatePrice;
    }

    public long getRemindSeconds() {
        return remindSeconds;
    }

    public String getRushBuyBeginTime() {
        return rushBuyBeginTime;
    }

    public static IntroPreReserveEntity parse(OriginProductBean.DataBean originBean) {
        IntroPreReserveEntity entity = new IntroPreReserveEntity();
        OriginProductBean.DataBean.FrontBean front = originBean.getFront();
        entity.reserveBuyPrice = front.getPriceAndPromotion().getPrice();
        // Lineate price rule: a front price of 80 with a base of 100 gives 100. A price of 100
        // with a base of 100 and a selling price of 120 gives 120. If neither check passes, -1 is
        // stored.
        if (front.getPriceAndPromotion().getPrice().compareTo(originBean.getProductBasePrice()) < 0) {
            entity.lineatePrice = originBean.getProductBasePrice();

        } else if (front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(originBean.getProductBasePrice()) > 0) {
            entity.lineatePrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();

        } else {
            entity.lineatePrice = new BigDecimal(-1);
        }
        entity.remindSeconds = originBean.getRemindSeconds();
        entity.rushBuyBeginTime = originBean.getRushBuyBeginTime();
        parseBase(originBean, entity);
        return entity;
    }
}
