package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import java.util.List;

/**
 * The apps that a search found: result.apps.
 */
public class AppSearchResult {
    @JsonProperty("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @JsonProperty("apps")
        private List<AppInfo> apps;

        public List<AppInfo> getApps() {
            return apps;
        }

        public void setApps(List<AppInfo> apps) {
            this.apps = apps;
        }
    }
}
