package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The base information of a TV app: package, title and icon.
 */
public class TvAppItem {
    @JsonProperty("packageName")
    public String packageName;
    @JsonProperty("title")
    public String title;
    @JsonProperty("iconUrl")
    public String iconUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
