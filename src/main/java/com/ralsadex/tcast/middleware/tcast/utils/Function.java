/*
 * Carries one function entry (id, name, icon, style, subtitle and params) and can be passed
 * between components as a Parcelable. Style and subtitle have no setters, so they only get values
 * from parceling.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class Function implements Parcelable {
    private String functionId;
    private String functionName;
    private String icon;
    private int style;
    private String sTitle;
    private String params;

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

    public String getSubTitle() {
        return sTitle;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a new field
        // has to be added at the same position in both.
        dest.writeString(this.functionId);
        dest.writeString(this.functionName);
        dest.writeString(this.icon);
        dest.writeInt(this.style);
        dest.writeString(this.sTitle);
        dest.writeString(this.params);
    }

    public Function() {}

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string that was written comes
     * back as null.
     */
    protected Function(Parcel in) {
        this.functionId = in.readString();
        this.functionName = in.readString();
        this.icon = in.readString();
        this.style = in.readInt();
        this.sTitle = in.readString();
        this.params = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Function> CREATOR = new Parcelable.Creator<Function>() {
        @Override
        public Function createFromParcel(Parcel source) {
            return new Function(source);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };

    @Override
    public String toString() {
        // Ends with Object.toString, the class name plus identity hash code, which tells apart
        // instances whose fields are equal.
        return "Function{ functionId='" + functionId + "' |  functionName='" + functionName + "' |  " +
                "icon='" + icon + "' |  style=" + style + " |  sTitle='" + sTitle + "' |  params='" + params + "' |  this=" + super.toString() + "}";
    }
}
