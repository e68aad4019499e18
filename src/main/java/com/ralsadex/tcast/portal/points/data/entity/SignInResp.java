/*
 * Reply of the sign-in call, holding one SignInEntity as data beside the BaseResp fields.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class SignInResp extends BaseResp {
    private SignInEntity data;

    public SignInEntity getData() {
        return data;
    }

    public void setData(SignInEntity data) {
        this.data = data;
    }
}
