/*
 * Status envelope shared by the API responses. resultOk is true only when errorcode is exactly
 * "0", so a null or any other code is a failure.
 */
package com.ralsadex.tcast.main.model;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseResult {

    @JsonProperty("errorcode")
    public String errorcode;

    @JsonProperty("errormsg")
    public String errormsg;

    /**
     * timestamp has both Gson and Jackson names because the JSON key "t" differs from the field
     * name. The other fields match their keys by name under either parser.
     */
    @SerializedName("t")
    @JsonProperty("t")
    public long timestamp;

    public boolean resultOk() {
        return "0".equals(errorcode);
    }

}
