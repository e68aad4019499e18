package com.ralsadex.tcast.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The frame of the back end's answers to the older screens: its error code and message.
 */
public class TCastResponse implements Parcelable {

    @JsonProperty("errorcode")
    private String errorcode;

    @JsonProperty("errormsg")
    private String errormsg;

    public TCastResponse() {
    }

    protected TCastResponse(Parcel in) {
        errorcode = in.readString();
        errormsg = in.readString();
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorcode);
        dest.writeString(errormsg);
    }
}
