/*
 * Summarizes one video for lists: public string fields bound from JSON, plus a hasPart flag, a
 * crawler flag and a source name with a default. It implements Serializable, so instances can
 * travel through Java serialization, and each field has a plain getter and setter; toString prints
 * every field except the source name.
 */
package unnamed;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class VideoSummary implements Serializable {

    @JsonProperty("sourceId")
    public String sourceId;
    @JsonProperty("pictureUrl")
    public String pictureUrl;
    @JsonProperty("region")
    public String region;
    @JsonProperty("title")
    public String title;
    @JsonProperty("year")
    public String year;
    @JsonProperty("vid")
    public String vid;
    @JsonProperty("starring")
    public String starring;
    /**
     * The field is named director but binds the JSON key playerType, and its accessors are
     * getPlayerType and setPlayerType, while toString still labels it director.
     */
    @JsonProperty("playerType")
    public String director;
    @JsonProperty("channelId")
    public String channelId;
    @JsonProperty("channel")
    public String channel;
    @JsonProperty("cate")
    public String cate;
    @JsonProperty("duration")
    public String duration;
    /**
     * setCount and lastUpdateSet are strings here, while ChannelBlock holds lastUpdateSet as an
     * int.
     */
    @JsonProperty("setCount")
    public String setCount;
    @JsonProperty("lastUpdateSet")
    public String lastUpdateSet;

    @JsonProperty("hasPart")
    public boolean hasPart;

    /**
     * The fixed default label stays unless the JSON has a source key or setSourceName is called;
     * the private field is bound through its annotation.
     */
    @JsonProperty("source")
    private String sourceName = "全网聚合";

    @JsonProperty("link")
    public String link;

    /**
     * Private but bound through its annotation; getCrawler and isCrawler both return it.
     */
    @JsonProperty("crawler")
    private boolean crawler;

    public VideoSummary() {
    }


    @Override
    public String toString() {
        // Prints under the label TempSearchDatasBean; crawler is wrapped in quotes even though it
        // is a boolean, and sourceName does not appear.
        return "TempSearchDatasBean{" +
                "sourceId='" + sourceId + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", region='" + region + '\'' +
                ", title='" + title + '\'' +
                ", year='" + year + '\'' +
                ", vid='" + vid + '\'' +
                ", starring='" + starring + '\'' +
                ", director='" + director + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channel='" + channel + '\'' +
                ", cate='" + cate + '\'' +
                ", duration='" + duration + '\'' +
                ", setCount='" + setCount + '\'' +
                ", lastUpdateSet='" + lastUpdateSet + '\'' +
                ", hasPart=" + hasPart +
                ", link='" + link + '\'' +
                ", crawler='" + crawler + '\'' +
                '}';
    }

    public boolean getHasPart() {
        return hasPart;
    }

    public void setHasPart(boolean hasPart) {
        this.hasPart = hasPart;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSetCount() {
        return setCount;
    }

    public void setSetCount(String setCount) {
        this.setCount = setCount;
    }

    public String getLastUpdateSet() {
        return lastUpdateSet;
    }

    public void setLastUpdateSet(String lastUpdateSet) {
        this.lastUpdateSet = lastUpdateSet;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    /**
     * Reads the director field, which holds the JSON playerType value.
     */
    public String getPlayerType() {
        return director;
    }

    public void setPlayerType(String director) {
        this.director = director;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public boolean getCrawler() {
        return crawler;
    }

    public void setCrawler(boolean crawler) {
        this.crawler = crawler;
    }

    /**
     * Returns the same field as getCrawler.
     */
    public boolean isCrawler() {
        return this.crawler;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}
