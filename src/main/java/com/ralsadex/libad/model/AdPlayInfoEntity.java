/*
 * Records in a Room table which resource played in a frame of a group, when it played and for
 * which uid, and carries the same five values through a Parcel. groupCode is the primary key with
 * no auto generation, so the table holds at most one play record per group code. writeToParcel and
 * the protected constructor must keep the same order: string, long, string, long, string.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 广告播放信息
 *
 */
@Entity
public class AdPlayInfoEntity extends BaseRoomEntity {

    @PrimaryKey(autoGenerate = false)
    @NonNull
    @ColumnInfo(name = "groupCode")
    private String groupCode;


    @ColumnInfo(name = "frameId")
    private long frameId;

    @ColumnInfo(name = "rId")
    private String rId;

    @ColumnInfo(name = "playTime")
    private long playTime;

    @ColumnInfo(name = "uid")
    private String uid;

    public AdPlayInfoEntity() {
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public long getFrameId() {
        return frameId;
    }

    public void setFrameId(long frameId) {
        this.frameId = frameId;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads the five values back by position. Swapping two strings, such as rId and uid, would
     * raise no error but would put each value in the other's field.
     */
    protected AdPlayInfoEntity(Parcel in) {
        groupCode = in.readString();
        frameId = in.readLong();
        rId = in.readString();
        playTime = in.readLong();
        uid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupCode);
        dest.writeLong(frameId);
        dest.writeString(rId);
        dest.writeLong(playTime);
        dest.writeString(uid);
    }

    /**
     * Lets Parcel readers rebuild an instance by calling the protected Parcel constructor instead
     * of the public no-argument one.
     */
    public static final Parcelable.Creator<AdPlayInfoEntity> CREATOR = new Parcelable.Creator<AdPlayInfoEntity>() {
        @Override
        public AdPlayInfoEntity createFromParcel(Parcel in) {
            return new AdPlayInfoEntity(in);
        }

        @Override
        public AdPlayInfoEntity[] newArray(int size) {
            return new AdPlayInfoEntity[size];
        }
    };
}
