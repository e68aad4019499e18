package com.ralsadex.bmcart.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * The cart list answer: its data part is parsed by CartEntity.parse.
 */
public class CartShowBean extends BaseJsonData {

    private CartShowDataBean data;

    public CartShowDataBean getData() {
        return data;
    }
}
