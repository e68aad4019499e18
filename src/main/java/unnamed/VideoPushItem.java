/*
 * Carries one video push-history entry from PushHistoryRepository to its listeners and back into
 * save and delete calls. toItems copies the display fields from the bean's getters, taking
 * receivedTime and receivedDatetime from two separate getters. Reading these fields never touches
 * the database.
 */
package unnamed;

import com.ralsadex.tcast.databean.HisDateItemBean;

/**
 * Item built from a HisDateItemBean by PushHistoryRepository. The fields are copies for display,
 * and the source record itself is kept in video.
 */
public class VideoPushItem {

    private String uid;
    private String vid;
    private String from;
    private String itemName;
    private String pic;
    private String horizontalPicUrl;
    private String receivedTime;
    private String receivedDatetime;
    /**
     * Kept as a String, as the bean's getType supplies it to toItems.
     */
    private String type;
    private HisDateItemBean video;	// 视频源信息对象

    public String getUid() {
        return uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedDatetime(String receivedDatetime) {
        this.receivedDatetime = receivedDatetime;
    }

    public String getReceivedDatetime() {
        return receivedDatetime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setHorizontalPicUrl(String horizontalPicUrl) {
        this.horizontalPicUrl = horizontalPicUrl;
    }

    public HisDateItemBean getVideo() {
        return video;
    }

    /**
     * toVideoEntities sends this bean, not the copied fields, to save and delete, so edits made
     * through this class's other setters are not written back.
     */
    public void setVideo(HisDateItemBean video) {
        this.video = video;
    }

    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }
}
