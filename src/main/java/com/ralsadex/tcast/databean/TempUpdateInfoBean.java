package com.ralsadex.tcast.databean;

/**
 * The answer of the update check: an error code ("0" is success) and the upgrade plan.
 */
public class TempUpdateInfoBean {
    private String errcode;
    private String errmsg;
    private TempUpdateInfoResultBean result;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public TempUpdateInfoResultBean getResult() {
        return result;
    }
}
