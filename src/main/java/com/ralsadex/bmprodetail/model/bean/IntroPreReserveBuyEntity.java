/*
 * Header model for a reservation-purchase product. It adds the reservation price, a struck-through
 * price, a remaining-seconds count and the purchase start time to the shared header, which
 * parseBase fills last.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.math.BigDecimal;

public class IntroPreReserveBuyEntity extends IntroEntity {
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

    public static IntroPreReserveBuyEntity parse(OriginProductBean.DataBean origin) {
        IntroPreReserveBuyEntity ret = new IntroPreReserveBuyEntity();
        OriginProductBean.DataBean.FrontBean front = origin.getFront();
        ret.reserveBuyPrice = front.getPriceAndPromotion().getPrice();
        // Same struck-through rule as the normal header: the base price when the price is below
        // it, else the promotion selling price when that is above the base, else -1 meaning none.
        // For example, price 100, base 100 and selling price 90 give -1.
        if (front.getPriceAndPromotion().getPrice().compareTo(origin.getProductBasePrice()) < 0) {
            ret.lineatePrice = origin.getProductBasePrice();
        } else {
            if (front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(origin.getProductBasePrice()) > 0) {
                ret.lineatePrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
            } else {
                ret.lineatePrice = new BigDecimal(-1);
            }
        }
        // Both values are copied unchanged from the response.
        ret.remindSeconds = origin.getRemindSeconds();
        ret.rushBuyBeginTime = origin.getRushBuyBeginTime();
        parseBase(origin, ret);
        return ret;
    }
}
