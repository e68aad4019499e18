package com.ralsadex.tcast.onlinevideo.presentation.model;

import com.ralsadex.tcast.databean.TempSearchDatasBean;

import java.util.List;

/**
 * The videos of one list section of a detail page (its references, or its past varieties), as the
 * repository received them.
 */
public class ReferenceModelWrapper {
    private List<TempSearchDatasBean> data;

    public List<TempSearchDatasBean> getData() {
        return data;
    }

    public void setData(List<TempSearchDatasBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReferenceModelWrapper{data=" + data + "}";
    }
}
