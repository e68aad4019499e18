/*
 * Holds the JSON response of the whole-network host request, mapped through Jackson 1.x
 * annotations: an error code, an error message, and the HostInfo array that AllNetFragment hands
 * to its adapter.
 */
package com.ralsadex.tcast.allnet.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AllHostData implements Serializable {
    @JsonProperty("errorcode")
    private String errorcode;

    @JsonProperty("errormsg")
    private String errormsg;

    @JsonProperty("data")
    private HostInfo[] data;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public HostInfo[] getData() {
        return data;
    }
}
