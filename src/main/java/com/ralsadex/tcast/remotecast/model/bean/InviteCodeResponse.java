/*
 * Response envelope from BaseResponse whose data is the InviteCodeBean produced when an invite is
 * requested.
 */
package com.ralsadex.tcast.remotecast.model.bean;

public class InviteCodeResponse extends BaseResponse {

    private InviteCodeBean data;

    public InviteCodeBean getData() {
        return data;
    }

    public void setData(InviteCodeBean data) {
        this.data = data;
    }
}
