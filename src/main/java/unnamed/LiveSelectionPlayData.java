/*
 * Holds one item of a live selection's play list. LiveSelectionPushHistoryDao saves each item as a
 * row keyed by dataId and reads it back as part of the selection whose id equals liveSelectionId.
 */
package unnamed;

//直播节目单推送播放列表
public class LiveSelectionPlayData {

    private String dataId;
    private String title;
    private int type;
    private String sourceId;
    private String link;
    /**
     * Must equal the owning selection's id, because queryPlayData selects items by this value.
     */
    private String liveSelectionId;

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

    public String getSourceId() {
        return sourceId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getLiveSelectionId() {
        return liveSelectionId;
    }

    public void setLiveSelectionId(String liveSelectionId) {
        this.liveSelectionId = liveSelectionId;
    }
}
