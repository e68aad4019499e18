/*
 * One host's rule as mapped from JSON: the host, a regular expression under the key regular, a
 * resolve type, and a list of expressions under regularList that RuleManager returns as that
 * host's blacklist.
 */
package unnamed;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SiteRule {
    public static final int TYPE_JS = 0;
    public static final int TYPE_RULE = 1;
    public static final int TYPE_DEFAULT = -1;

    @JsonProperty("host")
    public String host;

    @JsonProperty("regular")
    public String rule;

    @JsonProperty("resolveType")
    public int resolveType;

    @JsonProperty("regularList")
    public List<String> ruleList;

    @Override
    public String toString() {
        return "host=" + host +
                ",rule=" + rule +
                ",resolveType=" + resolveType;
    }
}
