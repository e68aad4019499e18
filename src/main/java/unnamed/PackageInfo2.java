package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An app package as the server describes it.
 */
public class PackageInfo2 {
    @JsonProperty("packageName")
    private String packageName;
    @JsonProperty("appName")
    private String appName;
    @JsonProperty("versionCode")
    private int versionCode;
    @JsonProperty("downloadUrl")
    private String downloadUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
