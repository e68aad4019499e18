/*
 * Rule set read by Gson: site rules come from webSiteList and the fallback rule from
 * defaultRegular, with its resolve type. It also holds blacklists of Rule entries and of plain
 * strings.
 */
package com.ralsadex.tcast.allnet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleResult {
    @SerializedName(value = "webSiteList")
    public List<Rule> ruleList;

    @SerializedName(value = "defaultRegular")
    public String defaultRule;

    public int defaultResolveType;

    public List<Rule> blackList;
    public List<String> defaultBlackList;
}
