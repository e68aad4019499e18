/*
 * Reply of the awards call, holding an array of AwardsEntity as data; it is null until set.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class AwardsResp extends BaseResp {
    private AwardsEntity[] data;

    public AwardsEntity[] getData() {
        return data;
    }

    public void setData(AwardsEntity[] data) {
        this.data = data;
    }
}
