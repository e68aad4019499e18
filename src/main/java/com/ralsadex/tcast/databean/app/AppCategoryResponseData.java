package com.ralsadex.tcast.databean.app;

import java.io.Serializable;
import java.util.List;

/** The answer of v2/appstore/category (AppCategoryApi): an error code and text, and the categories. */
public class AppCategoryResponseData implements Serializable {
    private String errcode;
    private String description;
    private List<AppCategoryBean> result;

    public String getErrcode() {
        return errcode;
    }

    public String getDescription() {
        return description;
    }

    public List<AppCategoryBean> getResult() {
        return result;
    }
}
