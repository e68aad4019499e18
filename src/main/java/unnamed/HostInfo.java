/*
 * A Serializable, Jackson-mapped description of a host site: play URL, name, rule, icon URL, a
 * resolve type and a JS name. The four string fields share key constants that serve both as JSON
 * property names and as keys in getJsonMap, so renaming a constant changes both. getHost takes the
 * host part from the URL, and clone copies the six fields declared here into a new object.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public class HostInfo extends BiPositionInfo implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7749432857715211863L;

    public static final String TITLE_PRE_KEY = "name";
    public static final String URL_PRE_KEY = "playUrl";
    public static final String RULE_PRE_KEY = "rule";
    public static final String ICON_URL_PRE_KEY = "iconUrl";

    /**
     * The url field is read and written under the key playUrl.
     */
    @JsonProperty(URL_PRE_KEY)
    private String url;

    @JsonProperty(TITLE_PRE_KEY)
    private String name;

    @JsonProperty(RULE_PRE_KEY)
    private String rule;

    @JsonProperty(ICON_URL_PRE_KEY)
    private String iconUrl;

    @JsonProperty("resolveType")
    private int resolveType;

    @JsonProperty("jsName")
    private String jsName;

    public int getResolveType() {
        return resolveType;
    }

    public void setResolveType(int resolveType) {
        this.resolveType = resolveType;
    }

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }


    public HostInfo() {

    }

    @Override
    public HostInfo clone() {
        // Built with the constructor instead of super.clone(), so no CloneNotSupportedException
        // can arise.
        HostInfo info = new HostInfo(url, name, iconUrl, rule);
        info.resolveType = resolveType;
        info.jsName = jsName;
        return info;
    }

    public HostInfo(String url, String name, String iconurl, String rule) {
        this.url = url;
        this.name = name;
        this.iconUrl = iconurl;
        this.rule = rule;
    }


    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name field, which is serialized under the key name.
     */
    public String getTitle() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        // Null for a null or empty URL. Otherwise it returns Uri.parse's host, which is also null
        // when the URL has no authority, as with a relative path.
        return TextUtils.isEmpty(url) ?  null :Uri.parse(url).getHost();
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return rule;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * A raw HashMap of the four string fields only, under their JSON keys. resolveType and jsName
     * are left out, and null values stay as null entries.
     */
    public Map getJsonMap() {
        Map map = new HashMap<>();
        map.put(URL_PRE_KEY, url);
        map.put(TITLE_PRE_KEY, name);
        map.put(ICON_URL_PRE_KEY, iconUrl);
        map.put(RULE_PRE_KEY, rule);
        return map;
    }

    @Override
    public String toString() {
        // Labels url as playUrl, which matches its JSON key.
        return "HostInfo{" +
                "name='" + name + '\'' +
                ", playUrl='" + url + '\'' +
                ", rule='" + rule + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", resolveType=" + resolveType +
                ", jsName='" + jsName + '\'' +
                '}';
    }
}
