/*
 * Product query response whose data holds one ProductPageEntity beside the inherited error fields;
 * null until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.ProductPageEntity;

/**
 * 查询产品接口
 */
public class ProductResp extends BaseResp {
    private ProductPageEntity data;

    public ProductPageEntity getData() {
        return data;
    }

    public void setData(ProductPageEntity data) {
        this.data = data;
    }
}
