package com.ralsadex.tcastsdk.mediacontroller.bean;

/** One record of the TV's watch history (its 246 answer; JSON keys as the field names). */
public class VideoHistory {
    private String vid;
    private String itemname;
    private String pic;
    private String link;
    private String hasPart;
    private String position;
    private String publishTime;
    private String type;
    private String from;
    private String index;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHasPart() {
        return hasPart;
    }

    public void setHasPart(String hasPart) {
        this.hasPart = hasPart;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
