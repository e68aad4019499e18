/*
 * Shared response envelope; the timestamp maps from "t" under both Gson and Jackson.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseResult {
    @JsonProperty("errorcode")
    public String errorcode;

    @JsonProperty("errormsg")
    public String errormsg;

    @SerializedName("t")
    @JsonProperty("t")
    public long timestamp;

    /**
     * True only for the exact string "0"; a null code or "00" counts as failure.
     */
    public boolean resultOk() {
        return "0".equals(errorcode);
    }

}
