package unnamed;

/**
 * The upgrade that the upgrade check offers: the file, its description and how it installs.
 */
public class ApiResult {
    private String description;
    private String silenceType;
    private UpgradeFile upgradeFile;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSilenceType() {
        return silenceType;
    }

    public void setSilenceType(String silenceType) {
        this.silenceType = silenceType;
    }

    public UpgradeFile getUpgradeFile() {
        return upgradeFile;
    }

    public void setUpgradeFile(UpgradeFile upgradeFile) {
        this.upgradeFile = upgradeFile;
    }
}
