package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An app of the TV app store, with its base information.
 */
public class AppInfo {
    @JsonProperty("baseInfo")
    private TvAppItem baseInfo;

    public TvAppItem getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TvAppItem baseInfo) {
        this.baseInfo = baseInfo;
    }
}
