/*
 * Base for Jackson-mapped items that carry a "type" string; ChannelData extends it.
 */
package com.ralsadex.tcast.main.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseTypeData {

    @JsonProperty("type")
    public String type;

}
