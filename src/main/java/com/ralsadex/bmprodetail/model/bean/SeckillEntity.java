/*
 * Holds the promotion uuid of a seckill product, read directly from the raw product data;
 * ProDetailEntity creates this only for the SECKILL type.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

public class SeckillEntity {

    private String promotionUuid;

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public static SeckillEntity parse(OriginProductBean.DataBean dataBean) {
        SeckillEntity entity = new SeckillEntity();
        entity.promotionUuid = dataBean.getPromotionUuid();
        return entity;
    }
}
