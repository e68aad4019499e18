package com.ralsadex.tcast.databean;

/**
 * The newer app file that the update check offers: where to download it and its version.
 */
public class TempUpdateInfoFileBean {
    private String url;
    private int versionCode;
    private String versionName;
    private String applicationLable;
    private String description;
    private String content;

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApplicationLable() {
        return applicationLable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }
}
