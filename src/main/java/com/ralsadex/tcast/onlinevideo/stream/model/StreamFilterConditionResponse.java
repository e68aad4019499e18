/*
 * Response body for the filter-condition request, pairing BaseResult's status check with the list
 * of filter categories.
 */
package com.ralsadex.tcast.onlinevideo.stream.model;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

public class StreamFilterConditionResponse extends BaseResult {
    public List<FilterConditionCategory> getData() {
        return data;
    }

    public void setData(List<FilterConditionCategory> data) {
        this.data = data;
    }

    private List<FilterConditionCategory> data;
}
