/*
 * Reply of the accomplish call, holding one AccomplishEntity as data besides the BaseResp fields.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class AccomplishResp extends BaseResp {
    private AccomplishEntity data;

    public AccomplishEntity getData() {
        return data;
    }

    public void setData(AccomplishEntity data) {
        this.data = data;
    }
}
