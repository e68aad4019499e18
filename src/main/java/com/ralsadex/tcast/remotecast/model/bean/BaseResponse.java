package com.ralsadex.tcast.remotecast.model.bean;

/**
 * Envelope of the family/remote-cast server's answers: errorcode "0" is success, errormsg says why
 * not. The typed answers (InviteCodeResponse, GetCodeDetailResponse, ...) add their data.
 */
public class BaseResponse {

    private String errorcode;

    private String errormsg;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
