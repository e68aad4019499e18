package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The recharge products offered on the recharge dialog.
 */
public class ProductPageEntity implements Serializable {
    private List<ProductItemEntity> productList;

    public List<ProductItemEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductItemEntity> productList) {
        this.productList = productList;
    }
}
