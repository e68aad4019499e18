/*
 * Response envelope from BaseResponse whose data is a FamilyResultBean; it is Serializable so the
 * whole response can be put into a Bundle.
 */
package com.ralsadex.tcast.remotecast.model.bean;

import java.io.Serializable;

public class FamilyResultResponse extends BaseResponse implements Serializable {

    private FamilyResultBean data;

    public FamilyResultBean getData() {
        return data;
    }

    public void setData(FamilyResultBean data) {
        this.data = data;
    }
}
