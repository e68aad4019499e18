/*
 * Plain holder for one available upgrade, filled by UpdateManager.fillUpdateInfo and handed to
 * UpdateCallback.onUpdateAvailable.
 */
package unnamed;

public class UpgradeInfo {

    private String url;
    private int versionCode;
    private String versionName;
    /**
     * UpdateManager derives this as the application label plus .apk.
     */
    private String fileName;
    private String description;
    /**
     * Starts at 1, a value fillUpdateInfo never sets. That method writes 2 for silence, 3 for
     * force and 4 otherwise, so 1 means the level was never filled.
     */
    private int upgradeLevel = 1;

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
