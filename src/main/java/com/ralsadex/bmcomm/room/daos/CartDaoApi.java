/*
 * Abstract store of cart items keyed by product id and attribute ids; its one concrete method
 * merges a repeated item into the existing entry.
 */
package com.ralsadex.bmcomm.room.daos;

import com.ralsadex.bmcomm.room.entitys.CartInfo;

import java.util.List;

public abstract class CartDaoApi {

    public abstract void insert(CartInfo... carts);

    public void insertOrUpdateBuyNum(CartInfo info) {
        CartInfo cartInfo = queryCartInfo(info.getProductId(), info.getAttrIds());
        // A null lookup means no entry has this product and attribute pair, so the item is
        // inserted as given.
        if (cartInfo == null) {
            insert(info);
        } else {
            // Otherwise one entry is kept and the counts are summed: an existing buyNum of 2 plus
            // an incoming 3 stores 5.
            updateBuyNum(info.getProductId(), info.getAttrIds(), cartInfo.getBuyNum() + info.getBuyNum());
        }
    }

    public abstract int queryCount();

    public abstract List<CartInfo> queryAll();

    public abstract CartInfo queryCartInfo(String productId, String attrId);

    public abstract void updateChecked(String productId, String attrId, boolean checked);

    public abstract void updateAllChecked(boolean checked);

    public abstract void updateBuyNum(String productId, String attrId, int buyNum);

    public abstract void delete(String productId, String attrId);

    public abstract void delete(List<String> cartId);

    public abstract void deleteAll();
}
