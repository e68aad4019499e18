/*
 * Data block of the site rule reply: per-host rules, per-host blacklists, and a default rule,
 * resolve type and blacklist that RuleManager uses for other hosts.
 */
package unnamed;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RuleListData {
    @JsonProperty("webSiteList")
    public List<SiteRule> ruleList;

    @JsonProperty("blackList")
    public List<SiteRule> blackList;

    @JsonProperty("defaultRegular")
    public String defaultRule;

    @JsonProperty("defaultResolveType")
    public int defaultResolveType;

    @JsonProperty("defaultBlackList")
    public List<String> defaultBlackList;

}
