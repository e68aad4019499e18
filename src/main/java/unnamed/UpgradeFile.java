package unnamed;

/**
 * The installable file of an app upgrade, as the upgrade check answers it (ApiResult's
 * upgradeFile) or as the update screens build it from an UpdateInfoBean.
 */
public class UpgradeFile implements java.io.Serializable {
    private String url;
    private int versionCode;
    private String versionName;
    private String description;
    private String applicationLable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApplicationLable() {
        return applicationLable;
    }

    public void setApplicationLable(String applicationLable) {
        this.applicationLable = applicationLable;
    }
}
