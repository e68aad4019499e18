/*
 * Holds the stock and purchase limits of one product, copied from the data part of a raw stock
 * response by parse; the setters let callers change each value afterwards.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductStockBean;

public class StockEntity {

    private boolean canBuy;
    private boolean hasProduct;
    private int totalNum;
    private int warnNum;
    private int limitBuyNum;

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getWarnNum() {
        return warnNum;
    }

    public void setWarnNum(int warnNum) {
        this.warnNum = warnNum;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    /**
     * The response and its data must be non-null. A missing limit is stored as -1, which keeps it
     * apart from a real limit of zero; otherwise the boxed value is unboxed.
     */
    public static StockEntity parse(OriginProductStockBean originProductStock) {
        StockEntity entity = new StockEntity();
        OriginProductStockBean.DataBean dataBean = originProductStock.getData();
        entity.canBuy = dataBean.isCanBuy();
        entity.hasProduct = dataBean.isHasProduct();
        entity.totalNum = dataBean.getTotalNum();
        entity.warnNum = dataBean.getWarnNum();
        if (dataBean.getLimitBuyNum() != null) {
            entity.limitBuyNum = dataBean.getLimitBuyNum();
        } else {
            entity.limitBuyNum = -1;
        }
        return entity;
    }

}
