package unnamed;

import java.io.Serializable;

/**
 * One special offer (promotion) of the online-video home: its activity, the name and picture shown
 * for it, and the code it hands out with its expiry.
 */
public class SpecialOffer implements Serializable {
    private int activityId;
    private String activityName;
    private String activityImg;
    private String code;
    private String expire;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
