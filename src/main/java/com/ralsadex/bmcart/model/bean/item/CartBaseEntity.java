/*
 * Base of every cart row, carrying only a row-type code, one of the six constants below, that the
 * list uses to choose a layout; subclasses pass their code to the constructor.
 */
package com.ralsadex.bmcart.model.bean.item;

public class CartBaseEntity {

    public static final int EMPTY = 1;

    public static final int PRODUCT = 2;

    /**
     * 套装商品
     */
    public static final int PRODUCT_SUIT = 3;

    public static final int PRODUCT_INVALID_TITLE = 4;

    public static final int PRODUCT_INVALID = 5;

    /**
     * 失效套装商品
     */
    public static final int PRODUCT_SUIT_INVALID = 6;

    private int adapterType;

    public CartBaseEntity(int adapterType) {
        this.adapterType = adapterType;
    }

    public int getAdapterType() {
        return adapterType;
    }
}
