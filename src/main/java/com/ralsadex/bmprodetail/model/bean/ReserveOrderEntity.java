/*
 * Flattens the data of a reserve-add response into what an order needs: product name, big picture,
 * SKU text map, shop price, buy count, submodel id, rush-buy start time and price text. parse is
 * the only way to fill it, since there are no setters.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginReserveAddBean;

import java.math.BigDecimal;
import java.util.Map;

public class ReserveOrderEntity {

    private String productName;
    private String bigPicture;
    private Map<String, String> skuStrMap;
    private BigDecimal price;
    private int buyNum;
    private String submodelUuid;
    private String rushBuyBeginTime;
    private String priceShowText;

    public String getProductName() {
        return productName;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public Map<String, String> getSkuStrMap() {
        return skuStrMap;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getSubmodelUuid() {
        return submodelUuid;
    }

    public String getRushBuyBeginTime() {
        return rushBuyBeginTime;
    }

    public String getPriceShowText() {
        return priceShowText;
    }

    /**
     * Returns null for a null bean; otherwise the product model with its main part, the front and
     * the submodel must all be present, because each is read without a null check.
     */
    public static ReserveOrderEntity parse(OriginReserveAddBean.DataBean dataBean) {
        if (dataBean == null) {
            return null;
        }
        ReserveOrderEntity entity = new ReserveOrderEntity();
        entity.productName = dataBean.getProductModel().getProductMain().getProductName();
        entity.bigPicture = dataBean.getFront().getBigPicture();
        // The map is kept by reference, not copied.
        entity.skuStrMap = dataBean.getSkuStrMap();
        entity.price = dataBean.getProductModel().getShopPrice();
        entity.buyNum = dataBean.getProductBuyNum();
        entity.submodelUuid = dataBean.getSubmodel().getUuid();
        entity.rushBuyBeginTime = dataBean.getSubmodel().getRushBuyBeginTime();
        entity.priceShowText = dataBean.getProductModel().getPriceShowText();
        return entity;
    }
}
