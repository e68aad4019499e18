/*
 * Reply of the info call, holding one InfoEntity as data beside the BaseResp fields.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class InfoResp extends BaseResp {
    private InfoEntity data;

    public InfoEntity getData() {
        return data;
    }

    public void setData(InfoEntity data) {
        this.data = data;
    }
}
