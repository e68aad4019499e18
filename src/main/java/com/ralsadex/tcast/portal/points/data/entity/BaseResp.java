package com.ralsadex.tcast.portal.points.data.entity;

/**
 * The envelope of the points server's answers: its error code ("0" on success) and message.
 */
public class BaseResp {
    private String errorcode;
    private String errormsg;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
