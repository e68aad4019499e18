package com.ralsadex.tcast.onlinevideo.stream.model;

import java.io.Serializable;
import java.util.List;

/**
 * A filter category of the video library (TermsApi): the search parameter it sets (key) and its
 * choices.
 */
public class FilterConditionCategory implements Serializable {
    private String key;
    private List<FilterConditionItem> list;

    public String getKey() {
        return key;
    }

    public List<FilterConditionItem> getList() {
        return list;
    }
}
