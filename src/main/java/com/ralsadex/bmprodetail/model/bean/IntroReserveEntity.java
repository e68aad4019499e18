/*
 * Builds a reserve view entity from one source product bean using static parse. Parse fills the
 * reserve price, a derived lineate price, and the top-level remind seconds and rush-buy begin
 * time. Its parse body matches the pre-reserve entity field for field. The fields have only
 * getters, so they are set once in parse before the inherited parseBase runs.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroReserveEntity  extends IntroEntity {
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

    public static IntroReserveEntity parse(OriginProductBean.DataBean originBean) {
        IntroReserveEntity entity = new IntroReserveEntity();
        OriginProductBean.DataBean.FrontBean front = originBean.getFront();
        entity.reserveBuyPrice = front.getPriceAndPromotion().getPrice();
        // BigDecimal compareTo ignores scale, so 100 and 100.00 count as equal and fall through to
        // the selling-price check. If the selling price is not above the base either, -1 is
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
