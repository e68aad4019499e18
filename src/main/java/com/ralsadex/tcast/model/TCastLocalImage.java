/*
 * Parcelable local image that adds a bucket id and bucket name to the fields its parent
 * TCastLocalMedia writes.
 */
package com.ralsadex.tcast.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TCastLocalImage extends TCastLocalMedia {

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TCastLocalImage> CREATOR = new Parcelable.Creator<TCastLocalImage>() {
        @Override
        public TCastLocalImage createFromParcel(Parcel source) {
            return new TCastLocalImage(source);
        }

        @Override
        public TCastLocalImage[] newArray(int size) {
            return new TCastLocalImage[size];
        }
    };
    private long bucketId;
    private String bucketName;

    public TCastLocalImage() {
    }

    protected TCastLocalImage(Parcel in) {
        // Parent fields come first and bucket fields follow in the same order writeToParcel uses;
        // changing either order corrupts unparceling.
        super(in);
        this.bucketId = in.readLong();
        this.bucketName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.bucketId);
        dest.writeString(this.bucketName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
