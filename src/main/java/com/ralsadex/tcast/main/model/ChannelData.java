/*
 * Jackson-mapped channel header with name, id, icon, url and a hasMore flag, plus the inherited
 * type.
 */
package com.ralsadex.tcast.main.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChannelData extends BaseTypeData {

    @JsonProperty("channel")
    public String channel;

    @JsonProperty("channelId")
    public String channelId;

    @JsonProperty("icon")
    public String icon;

    @JsonProperty("url")
    public String url;

    /**
     * hasMore stays false when the JSON omits it.
     */
    @JsonProperty("hasMore")
    public boolean hasMore;

}
