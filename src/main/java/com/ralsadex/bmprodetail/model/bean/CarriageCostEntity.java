package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;

/**
 * The carriage of a product to an address.
 */
public class CarriageCostEntity extends BaseJsonData {
    private BigDecimal data;

    public BigDecimal getData() {
        return data;
    }

    public void setData(BigDecimal data) {
        this.data = data;
    }
}
