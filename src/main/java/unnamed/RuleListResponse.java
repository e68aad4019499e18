/*
 * Jackson-mapped reply to the site rule request; RuleManager applies its data only when errorcode
 * is "0" and data is present.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class RuleListResponse {
    @JsonProperty("errorcode")
    private String errorcode;

    @JsonProperty("errormsg")
    private String errormsg;

    @JsonProperty("data")
    private RuleListData data;

    public RuleListData getData() {
        return data;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
