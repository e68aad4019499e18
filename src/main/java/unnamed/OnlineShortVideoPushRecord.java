/*
 * Holds one online short-video push-history entry as plain mutable fields with no validation;
 * numeric fields default to 0 and strings to null until set. PushHistoryRepository passes lists of
 * it unchanged to and from the short-video DAO, without converting it as it does for video items.
 * The values set here are therefore exactly what is stored and what listeners receive.
 */
package unnamed;

//在线短视频 推送历史
public class OnlineShortVideoPushRecord {

    private String dataId;
    private String title;
    private int type;
    private int sort;
    private String icon;
    private String cp;
    private String thumb;
    private String category;
    private String playing;
    /**
     * Held as a plain int here; nothing in this class limits its values.
     */
    private int cast;
    private int operateStatus;
    private String next;
    /**
     * A long, like the timestamp in LiveSelectionPushRecord; nothing here sets its unit or orders
     * records by it.
     */
    private long pushTimeStamp;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPlaying() {
        return playing;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public int getCast() {
        return cast;
    }

    public void setCast(int cast) {
        this.cast = cast;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }
}
