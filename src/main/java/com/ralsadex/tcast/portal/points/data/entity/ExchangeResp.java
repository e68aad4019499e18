/*
 * Reply of the exchange call, holding one ExchangeEntity as its data.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class ExchangeResp extends BaseResp {
    ExchangeEntity data;

    public ExchangeEntity getData() {
        return data;
    }

    public void setData(ExchangeEntity data) {
        this.data = data;
    }
}
