/*
 * Model for one function entry, filled by Jackson from the functionId, functionName, style and
 * icon JSON keys and passable between Android components as a Parcelable. Only functionId and
 * functionName go into a parcel, written and read in that order.
 */
package com.ralsadex.tcast.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Function implements Parcelable {

    @JsonProperty("functionId")
    private String functionId;
    @JsonProperty("functionName")
    private String functionName;
    @JsonProperty("style")
    private int style;
    @JsonProperty("icon")
    private String icon;

    /**
     * style has no setter; it is set only through the annotated field during deserialization.
     */
    public int getStyle() {
        return style;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * Jackson needs a no-argument constructor to instantiate the class before filling its fields.
     */
    public Function() {
    }

    /**
     * Reads in the same order writeToParcel writes; style and icon keep their defaults, 0 and
     * null, in a copy rebuilt from a parcel.
     */
    public Function(Parcel in) {
        functionId = in.readString();
        functionName = in.readString();
    }

    public static final Creator<Function> CREATOR = new Creator<Function>() {
        @Override
        public Function createFromParcel(Parcel in) {
            return new Function(in);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(functionId);
        dest.writeString(functionName);
    }

    @Override
    public String toString() {
        return String.format("functionId: %s, functionName: %s", functionId, functionName);
    }
}
