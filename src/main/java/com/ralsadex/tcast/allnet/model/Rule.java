/*
 * Per-site rule read by Gson: the JSON keys regular and regularList fill rule and ruleList.
 */
package com.ralsadex.tcast.allnet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rule {
    public static final int TYPE_JS = 0;
    public static final int TYPE_RULE = 1;
    public static final int TYPE_DEFAULT = -1;

    public String host;

    @SerializedName(value = "regular")
    public String rule;

    @SerializedName(value = "regularList")
    public List<String> ruleList;

    /**
     * Gson leaves a missing resolveType at 0, which equals TYPE_JS, not TYPE_DEFAULT.
     */
    public  int resolveType; //TYPE_JS, TYPE_RULE or TYPE_DEFAULT

    @Override
    public String toString() {
        return "host=" + host + ",rule=" + rule + ",resolveType=" + resolveType;
    }
}
