/*
 * Response for one page of waterfall columns. It extends BaseResp so callers can check resultOk,
 * and adds has_next and total_size for paging.
 */
package com.ralsadex.tcast.category.tchannel.data.resp;

import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallColumn;

import java.util.ArrayList;
import java.util.List;

public class WaterfallColumnResp extends BaseResp {
    /**
     * A boxed Boolean, so it is null when never set.
     */
    private Boolean has_next;
    private String total_size;
    /**
     * Starts as an empty list, so getColumns returns null only after a null is set.
     */
    private List<WaterfallColumn> columns = new ArrayList<>();

    public Boolean getHas_next() {
        return has_next;
    }

    public void setHas_next(Boolean has_next) {
        this.has_next = has_next;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public List<WaterfallColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<WaterfallColumn> columns) {
        this.columns = columns;
    }
}
