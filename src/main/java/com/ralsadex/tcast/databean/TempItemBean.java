/*
 * Holds one item read from JSON by Jackson; its accessors use names that differ from the fields
 * they reach, so each pair must be followed by its body.
 */
package com.ralsadex.tcast.databean;

import org.codehaus.jackson.annotate.JsonProperty;

public class TempItemBean {
    @JsonProperty("playerType")
    private String playertype;
    @JsonProperty("channelId")
    private String channelId;
    @JsonProperty("posterurl")
    private String posterurl;
    @JsonProperty("vid")
    private String vid;
    @JsonProperty("title")
    private String title;

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    /**
     * getPosition and setPosition read and write channelId, which is bound to the JSON key
     * channelId.
     */
    public String getPosition() {
        return channelId;
    }

    public void setPosition(String channelId) {
        this.channelId = channelId;
    }

    /**
     * getPic and setPic reach posterurl, and getItemname and setItemname reach title.
     */
    public String getPic() {
        return posterurl;
    }

    public void setPic(String pic) {
        this.posterurl = pic;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getItemname() {
        return title;
    }

    public void setItemname(String itemname) {
        this.title = itemname;
    }

    @Override
    public String toString() {
        // channelId is not included in this text.
        return "playertype:" + playertype + ",posterurl:" + posterurl + ",vid:"
                + vid + ",title:" + title;
    }
}
