package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The base information of a TV app: package, title, icon, the store that offers it and its link.
 */
public class TvAppItem {
    @JsonProperty("packageName")
    public String packageName;
    @JsonProperty("title")
    public String title;
    @JsonProperty("iconUrl")
    public String iconUrl;
    @JsonProperty("sourceId")
    public String sourceId;
    @JsonProperty("link")
    public String link;

    /** The store that offers the app (empty: the TV's own). */
    public String getSourceId() {
        return sourceId;
    }

    /** Where the app's package is downloaded from. */
    public String getLink() {
        return link;
    }

    /** The app as the TV's app manager installs and opens it. */
    public AppManagerProxy.AppItem getAppItem() {
        AppManagerProxy.AppItem item =
                new AppManagerProxy.AppItem();
        item.name = title;
        item.packageName = packageName;
        item.url = link;
        item.iconUrl = iconUrl;
        return item;
    }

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
