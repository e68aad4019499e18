/*
 * Describes one video source entry: picture, type, id, item name, receive times, position, source
 * name, link and index bound from JSON, plus played position, URL, rule, crawler marker, source
 * name, origin page and a delete flag that carry no JSON annotation. Each field has a getter and
 * setter that store and return the value unchanged.
 */
package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoSourceInfo {
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("type")
    private String type;
    @JsonProperty("vid")
    private String vid;
    @JsonProperty("itemname")
    private String itemname;
    /**
     * receivedtime and receivedDatetime are separate JSON keys kept as raw strings; nothing here
     * parses or compares them.
     */
    @JsonProperty("receivedtime")
    private String receivedtime;
    @JsonProperty("receivedDatetime")
    private String receivedDatetime;

    @JsonProperty("position")
    private String position;
    //from：name
    @JsonProperty("name")
    private String from;
    @JsonProperty("horizontalPicUrl")
    private String horizontalPicUrl;
    /**
     * Public and a String here, while VideoSummary holds hasPart as a boolean, so moving the value
     * between the two classes needs a conversion.
     */
    @JsonProperty("hasPart")
    public String hasPart;

    private String fromPage;
    /**
     * The accessors are isDelete and setDelete, so a bean mapper sees the property as delete, not
     * isDelete; it defaults to false.
     */
    private boolean isDelete;
    @JsonProperty("link")
    private String link;
    /**
     * Kept as a String, unlike playedPosition, which is an int.
     */
    @JsonProperty("index")
    private String index;
    /**
     * Defaults to 0 when never set; the JSON position field above is a separate string.
     */
    private int playedPosition;
    private String url;

    private String rule;

    /**
     * A String here, while VideoDetail and VideoSummary keep crawler as a boolean.
     */
    private String isCrawler;

    private String sourceName;

    public VideoSourceInfo() {

    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getHasPart() {
        return hasPart;
    }

    public void setHasPart(String hasPart) {
        this.hasPart = hasPart;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getReceivedtime() {
        return receivedtime;
    }

    public void setReceivedtime(String receivedtime) {
        this.receivedtime = receivedtime;
    }

    public String getReceivedDatetime() {
        return receivedDatetime;
    }

    public void setReceivedDatetime(String receivedDatetime) {
        this.receivedDatetime = receivedDatetime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getPlayedPosition() {
        return playedPosition;
    }

    public void setPlayedPosition(int playedPosition) {
        this.playedPosition = playedPosition;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getIsCrawler() {
        return isCrawler;
    }

    public void setIsCrawler(String isCrawler) {
        this.isCrawler = isCrawler;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getHorizontalPicUrl() {
        return horizontalPicUrl;
    }

    public void setHorizontalPicUrl(String horizontalPicUrl) {
        this.horizontalPicUrl = horizontalPicUrl;
    }
}
