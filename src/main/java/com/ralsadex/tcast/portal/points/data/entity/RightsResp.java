/*
 * Reply of the rights call; its data is an array of ExchangeEntity, not of RightsEntity.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class RightsResp extends BaseResp {
    private ExchangeEntity[] data;

    public ExchangeEntity[] getData() {
        return data;
    }

    public void setData(ExchangeEntity[] data) {
        this.data = data;
    }
}
