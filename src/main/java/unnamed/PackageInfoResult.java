package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What the server knows of an app package.
 */
public class PackageInfoResult {
    @JsonProperty("result")
    private PackageInfo2 result;

    public PackageInfo2 getResult() {
        return result;
    }

    public void setResult(PackageInfo2 result) {
        this.result = result;
    }
}
