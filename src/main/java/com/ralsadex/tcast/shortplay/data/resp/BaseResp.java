package com.ralsadex.tcast.shortplay.data.resp;

import java.io.Serializable;

/**
 * Common head of the short-drama responses: the server's error code and message.
 */
public class BaseResp implements Serializable {
    protected String errorcode;
    protected String errormsg;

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
