/*
 * Wraps a detail response: a TempDetailItemBean in data plus the error fields inherited from
 * BaseResult, which getErrcode and getErrmsg expose under shorter names.
 */
package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

public class TempDetailBean extends BaseResult {
    private TempDetailItemBean data;

    public TempDetailItemBean getData() {
        return data;
    }

    public void setData(TempDetailItemBean data) {
        this.data = data;
    }

    public String getErrcode() {
        return errorcode;
    }

    public String getErrmsg() {
        return errormsg;
    }

    @Override
    public String toString() {
        // With no data and an errorcode of 0 this gives {{null},errcode:0}; errormsg is not
        // printed.
        return "{{" + (data != null ? data.toString() : null) + "},errcode:" + errorcode + "}";
    }
}
