/*
 * Builds a pre-seckill view entity from one source product bean using static parse. Parse takes
 * the current front price, takes the seckill price and countdown from the limit-buy block, and
 * derives a lineate price. The fields have only getters, so parse alone sets them, and it calls
 * the inherited parseBase after its own fields are filled.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroPreSeckillEntity extends IntroEntity {
    private BigDecimal price;
    private BigDecimal lineatePrice;
    private BigDecimal seckillPrice;
    private long remindSeconds;

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getLineatePrice() {
        return lineatePrice;
    }

    public BigDecimal getSeckillPrice() {
        return seckillPrice;
    }

    public long getRemindSeconds() {
        return remindSeconds;
    }

    public static IntroPreSeckillEntity parse(OriginProductBean.DataBean originBean) {
        IntroPreSeckillEntity entity = new IntroPreSeckillEntity();
        OriginProductBean.DataBean.FrontBean front = originBean.getFront();
        entity.price = front.getPriceAndPromotion().getPrice();
        // The rule matches the reserve entities: a price of 80 under a base of 100 gives a lineate
        // price of 100. A price of 100 with a selling price of 120 gives 120. A selling price
        // equal to or below the base gives -1.
        if (front.getPriceAndPromotion().getPrice().compareTo(originBean.getProductBasePrice()) < 0) {
            entity.lineatePrice = originBean.getProductBasePrice();

        } else if (front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(originBean.getProductBasePrice()) > 0) {
            entity.lineatePrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();

        } else {
            entity.lineatePrice = new BigDecimal(-1);
        }
        entity.seckillPrice = originBean.getPromotionLimitBuy().getPromotionPrice();
        // Remind seconds come from the limit-buy block, not from the top-level bean as in the
        // reserve entities.
        entity.remindSeconds = originBean.getPromotionLimitBuy().getRemindSeconds();
        parseBase(originBean, entity);
        return entity;
    }

}
