package com.ralsadex.tcast.detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the detail page hands the local player (PlayLocalActivity): the episode it starts with, the
 * source and cover ids of the play address requests, and every episode of the list.
 */
public class LocalEntity implements Parcelable {

    private final int currentIndex;
    private final String sourceId;
    private final String coverId;
    private final List<IndexEntity> videoIndexList;

    public LocalEntity(int currentIndex, String sourceId, String coverId, List<IndexEntity> videoIndexList) {
        this.currentIndex = currentIndex;
        this.sourceId = sourceId;
        this.coverId = coverId;
        this.videoIndexList = videoIndexList;
    }

    protected LocalEntity(Parcel in) {
        currentIndex = in.readInt();
        sourceId = in.readString();
        coverId = in.readString();
        videoIndexList = in.createTypedArrayList(IndexEntity.CREATOR);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCoverId() {
        return coverId;
    }

    public List<IndexEntity> getVideoIndexList() {
        return videoIndexList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentIndex);
        dest.writeString(sourceId);
        dest.writeString(coverId);
        dest.writeTypedList(videoIndexList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalEntity> CREATOR = new Creator<LocalEntity>() {
        @Override
        public LocalEntity createFromParcel(Parcel in) {
            return new LocalEntity(in);
        }

        @Override
        public LocalEntity[] newArray(int size) {
            return new LocalEntity[size];
        }
    };
}
