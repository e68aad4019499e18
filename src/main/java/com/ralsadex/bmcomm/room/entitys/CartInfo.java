package com.ralsadex.bmcomm.room.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.List;

/**
 * A cart line kept on the phone (table tb_cart_info, one row per product and attribute set), and,
 * wrapped as {@link Data}, the body that the cart services take (data.storeMap.list).
 */
@Entity(tableName = "tb_cart_info", primaryKeys = {"productId", "attrIds"})
public class CartInfo {

    private long time;
    @NonNull
    private String productId;
    @NonNull
    private String attrIds;
    private int buyNum;
    private boolean checked;
    private String type;
    private String nowPromotion;
    private String productIdAndAttrIds;

    public CartInfo(@NonNull String productId, @NonNull String attrIds, int buyNum, boolean checked) {
        this.productId = productId;
        this.attrIds = attrIds;
        this.buyNum = buyNum;
        this.checked = checked;
        this.time = System.currentTimeMillis();
        this.productIdAndAttrIds = productId + "_" + attrIds;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getAttrIds() {
        return attrIds;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNowPromotion() {
        return nowPromotion;
    }

    public void setNowPromotion(String nowPromotion) {
        this.nowPromotion = nowPromotion;
    }

    public String getProductIdAndAttrIds() {
        return productIdAndAttrIds;
    }

    public static class StoreMap {
        public List<CartInfo> list;
    }

    public static class Data {
        public StoreMap storeMap;
    }
}
