package com.ralsadex.tcast.databean;

import java.io.Serializable;

/**
 * The region-config answer of the back end: its error code and message and the config itself.
 */
public class TempConfigBean implements Serializable {
    private String errorcode;
    private String errormsg;
    private TempConfigItemBean data;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public TempConfigItemBean getData() {
        return data;
    }
}
