package com.ralsadex.tcast.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of a video's play list, as the local player walks it: its position in the list, the
 * video id that PlayAuthApi asks the play address for, and the name it shows.
 */
public class IndexEntity implements Parcelable {

    private final int index;
    private final String videoId;
    private final String videoName;

    public IndexEntity(int index, String videoId, String videoName) {
        this.index = index;
        this.videoId = videoId;
        this.videoName = videoName;
    }

    protected IndexEntity(Parcel in) {
        index = in.readInt();
        videoId = in.readString();
        videoName = in.readString();
    }

    public int getIndex() {
        return index;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(videoId);
        dest.writeString(videoName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndexEntity> CREATOR = new Creator<IndexEntity>() {
        @Override
        public IndexEntity createFromParcel(Parcel in) {
            return new IndexEntity(in);
        }

        @Override
        public IndexEntity[] newArray(int size) {
            return new IndexEntity[size];
        }
    };
}
