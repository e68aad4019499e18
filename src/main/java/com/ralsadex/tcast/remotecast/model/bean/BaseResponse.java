/*
 * Jackson-bound reply envelope holding an error code, an error message and a timestamp read from
 * JSON key t.
 */
package com.ralsadex.tcast.remotecast.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseResponse {
    @JsonProperty("errorcode")
    public String errorcode;
    @JsonProperty("errormsg")
    public String errormsg;
    @JsonProperty("t")
    public long timestamp;

    /**
     * True only when the code is exactly the string "0"; a null code counts as failure.
     */
    public boolean resultOk() {
        return "0".equals(errorcode);
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
