/*
 * Carries a pair of string ids, sourceId and vid, through a Parcel so that they can travel in
 * Intents or Bundles. The fields are written and read in the same order: sourceId first, then vid.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.os.Parcel;
import android.os.Parcelable;

public class RefrenceVideo implements Parcelable {
    public String sourceId;
    public String vid;

    /**
     * Read order must match writeToParcel exactly, or the two ids are swapped.
     */
    protected RefrenceVideo(Parcel in) {
        sourceId = in.readString();
        vid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(vid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefrenceVideo> CREATOR = new Creator<RefrenceVideo>() {
        @Override
        public RefrenceVideo createFromParcel(Parcel in) {
            return new RefrenceVideo(in);
        }

        @Override
        public RefrenceVideo[] newArray(int size) {
            return new RefrenceVideo[size];
        }
    };
}
