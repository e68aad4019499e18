/*
 * Carries a share source string and an integer share method, and implements Parcelable so it can
 * be passed through Intents or Bundles. writeToParcel and the Parcel constructor must handle the
 * two fields in the same order.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadShareIntegral implements Parcelable {

    /** 分享来源*/
    private String sorce;
    /** 分享方式*/
    private int manner;

    public UploadShareIntegral(String sorce, int manner) {
        this.sorce = sorce;
        this.manner = manner;
    }

    public String getSorce() {
        return sorce;
    }

    public void setSorce(String sorce) {
        this.sorce = sorce;
    }

    public int getManner() {
        return manner;
    }

    public void setManner(int manner) {
        this.manner = manner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, string then int, must match the reads in the Parcel constructor, or the
        // values will shift.
        dest.writeString(this.sorce);
        dest.writeInt(this.manner);
    }

    protected UploadShareIntegral(Parcel in) {
        this.sorce = in.readString();
        this.manner = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray only allocates an
     * array filled with nulls.
     */
    public static final Parcelable.Creator<UploadShareIntegral> CREATOR = new Parcelable.Creator<UploadShareIntegral>() {
        @Override
        public UploadShareIntegral createFromParcel(Parcel source) {
            return new UploadShareIntegral(source);
        }

        @Override
        public UploadShareIntegral[] newArray(int size) {
            return new UploadShareIntegral[size];
        }
    };
}
