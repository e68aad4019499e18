/*
 * Reply of the details call; it reuses AccomplishEntity, but as an array of records.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class DetailsResp extends BaseResp {
    private AccomplishEntity[] data;

    public AccomplishEntity[] getData() {
        return data;
    }

    public void setData(AccomplishEntity[] data) {
        this.data = data;
    }
}
