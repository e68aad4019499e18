package com.ralsadex.tcast.databean;

import java.io.Serializable;

/** One category the video library can be filtered by: the name it shows and the value the search sends. */
public class TempCategoryItemBean implements Serializable {
    private String cate;
    private String cateId;

    public String getCate() {
        return cate;
    }

    public String getCateId() {
        return cateId;
    }
}
