package unnamed;

/**
 * The parameters of the phone-card promotion request (sent as JSON).
 */
public class PhoneCardAdRequest {
    private String appVer;
    private String model;
    private String sourceId;
    private String position;
    private Long lastPopupTime;
    private Long lastPopupOperate;

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Long getLastPopupTime() {
        return lastPopupTime;
    }

    public void setLastPopupTime(Long lastPopupTime) {
        this.lastPopupTime = lastPopupTime;
    }

    public Long getLastPopupOperate() {
        return lastPopupOperate;
    }

    public void setLastPopupOperate(Long lastPopupOperate) {
        this.lastPopupOperate = lastPopupOperate;
    }
}
