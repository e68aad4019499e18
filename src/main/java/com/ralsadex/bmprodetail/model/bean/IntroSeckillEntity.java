/*
 * Builds a seckill view entity from one source product bean using static parse. Parse copies the
 * activity status, the current front price as the seckill price, the limit-buy begin and end times
 * and the top-level remind seconds, and derives a lineate price. Unlike the reserve entities it
 * compares against the SKU price rather than the base price, and it never stores -1.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroSeckillEntity extends IntroEntity {
    private String activeStatus;
    private BigDecimal seckillPrice;
    private BigDecimal lineatePrice;
    private String beginTime;
    private String endTime;
    private long remindSeconds;

    public String getActiveStatus() {
        return activeStatus;
    }

    public BigDecimal getSeckillPrice() {
        return seckillPrice;
    }

    public BigDecimal getLineatePrice() {
        return lineatePrice;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getRemindSeconds() {
        return remindSeconds;
    }

    public static IntroSeckillEntity parse(OriginProductBean.DataBean originBean) {
        IntroSeckillEntity entity = new IntroSeckillEntity();
        entity.activeStatus = originBean.getActiveStatus();

        //SkuAndPromotion的priceAndPromotion中返回当前活动下(秒杀)的价格。
        entity.seckillPrice = originBean.getFront().getPriceAndPromotion().getPrice();

        // A SKU price of 150 over a seckill price of 99 gives a lineate price of 150. A SKU price
        // of 99, equal to the seckill price, falls back to the promotion selling price whatever
        // its value.
        if (originBean.getProductSkuPrice().compareTo(originBean.getFront().getPriceAndPromotion().getPrice()) > 0) {
            entity.lineatePrice = originBean.getProductSkuPrice();
        } else {
            entity.lineatePrice = originBean.getFront().getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
        }

        entity.beginTime = originBean.getPromotionLimitBuy().getBeginTime();
        entity.endTime = originBean.getPromotionLimitBuy().getEndTime();
        // Remind seconds come from the top-level bean, while the begin and end times come from the
        // limit-buy block.
        entity.remindSeconds = originBean.getRemindSeconds();
        parseBase(originBean, entity);
        return entity;
    }
}
