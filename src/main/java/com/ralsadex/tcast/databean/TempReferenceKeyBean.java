package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

/**
 * The search suggestions for the text typed so far; the public field is read directly.
 */
public class TempReferenceKeyBean extends BaseResult {
    public List<String> data;

    /** The suggestions as an array, or null when the answer has none. */
    public String[] getData() {
        return data == null ? null : data.toArray(new String[0]);
    }
}
