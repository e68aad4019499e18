/*
 * Header model for a product in normal sale, adding a price, a struck-through price and a special
 * price type to the shared header. When the product is not on sale, parse sets only onSell and
 * leaves everything else unset. Otherwise it fills the prices and promotion tags and then the
 * shared header through parseBase.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionInteactiveModelBean;

import java.math.BigDecimal;

public class IntroNomalEntity extends IntroEntity {
    private boolean onSell;
    private BigDecimal price;
    private BigDecimal lineatePrice;
    private String spPriceTag;
    private String spPriceType;//特殊价类型

    public boolean isOnSell() {
        return onSell;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getLineatePrice() {
        return lineatePrice;
    }

    public String getSpPriceTag() {
        return spPriceTag;
    }

    public String getSpPriceType() {
        return spPriceType;
    }

    /**
     * The three price-type checks compare spPriceType with fixed strings; a null type matches none
     * of them.
     */
    public boolean isStaffPrice() {
        return TextUtils.equals(spPriceType, "staff");
    }

    public boolean isStaffFriendsPrice() {
        return TextUtils.equals(spPriceType, "staff_friends");
    }

    public boolean isStaffPrivilegePrice() {
        return TextUtils.equals(spPriceType, "staff_privilege");
    }

    public static IntroNomalEntity parse(OriginProductBean.DataBean origin, boolean onSell) {
        IntroNomalEntity ret = new IntroNomalEntity();
        if (!onSell) {
            ret.onSell = false;
            return ret;
        }
        ret.onSell = true;
        OriginProductBean.DataBean.FrontBean front = origin.getFront();
        ret.price = front.getPriceAndPromotion().getPrice();
        // When the price is below the base price, the base is the struck-through price: price 80
        // and base 100 give 100. Otherwise the promotion's selling price is used only when it is
        // above the base, such as 120 with base 100. In every other case -1 marks that there is no
        // struck-through price.
        if (front.getPriceAndPromotion().getPrice().compareTo(origin.getProductBasePrice()) < 0) {
            ret.lineatePrice = origin.getProductBasePrice();
        } else {
            if (front.getPriceAndPromotion().getPromotionInteactiveModel() != null
                    && front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice().compareTo(origin.getProductBasePrice()) > 0) {
                ret.lineatePrice = front.getPriceAndPromotion().getPromotionInteactiveModel().getSellingPrice();
            } else {
                ret.lineatePrice = new BigDecimal(-1);
            }
        }
        // Without a promotion model, both spPriceType and spPriceTag stay null.
        OriginPromotionInteactiveModelBean modelBean = front.getPriceAndPromotion().getPromotionInteactiveModel();
        if (modelBean != null) {
            ret.spPriceType = modelBean.getPromotionTagId();
            ret.spPriceTag = modelBean.getPromotionTag();
        }
        parseBase(origin, ret);
        return ret;
    }
}
