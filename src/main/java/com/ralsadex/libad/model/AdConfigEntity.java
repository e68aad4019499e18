/*
 * Extends the resource entity with a start time and an end time, both long values, and carries
 * them across a Parcel after the inherited fields. The Parcel constructor and writeToParcel call
 * the parent's versions first and then handle their own two longs, so a round trip stays symmetric
 * only while both classes keep their field orders in step. The class also declares its own
 * CREATOR, which AdFrameBean passes when it rebuilds its advertisement list.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdConfigEntity extends AdResourceEntity {

    /**
     * Hides the parent's CREATOR, so a Parcel lookup by this class or a call with
     * AdConfigEntity.CREATOR yields an AdConfigEntity and runs the constructor that reads both
     * times.
     */
    public static final Parcelable.Creator<AdConfigEntity> CREATOR = new Parcelable.Creator<AdConfigEntity>() {
        @Override
        public AdConfigEntity createFromParcel(Parcel in) {
            return new AdConfigEntity(in);
        }

        @Override
        public AdConfigEntity[] newArray(int size) {
            return new AdConfigEntity[size];
        }
    };
    private long startTime;
    private long endTime;


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public AdConfigEntity() {
    }

    protected AdConfigEntity(Parcel in) {
        super(in);
        // Must come after super(in), because the two longs sit after every value the parent wrote.
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public String toString() {
        return "AdDefaultEntity{" +
                "groupId=" + getGroupId() +
                ", groupCode='" + getGroupCode() + '\'' +
                ", frameId=" + getFrameId() +
                ", frameName='" + getFrameName() + '\'' +
                ", frameIndex=" + getFrameIndex() +
                ", rId='" + getRId() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", imgUrl='" + getImgUrl() + '\'' +
                ", localPath='" + getLocalPath() + '\'' +
                ", linkType=" + getLinkType() +
                ", linkUrl='" + getLinkUrl() + '\'' +
                ", miniAppId='" + getMiniAppId() + '\'' +
                ", fileMd5='" + getFileMd5() + '\'' +
                ", depId=" + getDepId() +
                ", depName='" + getDepName() + '\'' +
                ", startTime='" + getStartTime() + '\'' +
                ", endTime='" + getEndTime() + '\'' +
                '}';
    }
}
