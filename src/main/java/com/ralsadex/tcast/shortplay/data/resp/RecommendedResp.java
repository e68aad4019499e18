/*
 * Recommendation response whose data is a list of RecommendedEntity beside the inherited error
 * fields; the list is null until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.RecommendedEntity;

import java.util.List;

public class RecommendedResp extends BaseResp {
    private List<RecommendedEntity> data;

    public List<RecommendedEntity> getData() {
        return data;
    }

    public void setData(List<RecommendedEntity> data) {
        this.data = data;
    }
}
