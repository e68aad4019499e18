package com.ralsadex.tcast.databean.app;

import java.io.Serializable;

/** The answer of v2/appstore/detail (AppDetailApi): an error code and text, and the app's detail. */
public class StoreAppResponseData implements Serializable {
    private String errcode;
    private String description;
    private ApiStoreApp result;

    public String getErrcode() {
        return errcode;
    }

    public String getDescription() {
        return description;
    }

    public ApiStoreApp getResult() {
        return result;
    }
}
