/*
 * Plain data holder for one detail item: each field has a getter and a setter and there is no
 * other logic, so each value stays at its Java default (null, 0 or false) until a setter runs.
 */
package unnamed;

import java.util.List;

/**
 * 详情数据
 */
public class VideoInfo2 {
    private String id;
    private String name;
    private String picUrl;
    /**
     * type and index default to 0 when never set, which callers cannot tell apart from an explicit
     * 0.
     */
    private int type;
    private String link;
    private String subtitle;
    private String desc;
    private String sourceName;
    private int index;
    private String horizontalPicUrl;
    /**
     * vid is a separate field from id; setting one leaves the other unchanged.
     */
    private String vid;
    private String channelId;
    /**
     * The setter stores and the getter returns the same list reference without copying, so changes
     * through either side are shared.
     */
    private List<LiveSelectionPlayData> items;
    /**
     * isEnabled returns false until setEnabled(true) is called.
     */
    private boolean enabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }

    public void setHorizontalPicUrl(String horizontalPicUrl) {
        this.horizontalPicUrl = horizontalPicUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<LiveSelectionPlayData> getItems() {
        return items;
    }

    public void setItems(List<LiveSelectionPlayData> items) {
        this.items = items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
