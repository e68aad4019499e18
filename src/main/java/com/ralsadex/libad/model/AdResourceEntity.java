/*
 * Describes one advertisement resource and maps it three ways: Gson field names for JSON, Room
 * column names for a table keyed by the resource id, and a Parcel layout for passing it between
 * components. Each resource ties an image and a link to a group, a frame and a frame index, and
 * also carries a file checksum and a department. AdConfigEntity extends this class and reuses its
 * Parcel constructor and writeToParcel, so this Parcel order forms the first part of every
 * subclass's layout.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName keys locationId, locationName and locationFrameId match the field names
 * AdFrameBean uses. Fields without that annotation are read by Gson under their own names.
 * ColumnInfo sets column names separately, so one value can carry three names, as with the JSON
 * key locationId, the field frameId and the column frameId.
 */
@Entity
public class AdResourceEntity extends BaseRoomEntity {

    /*
     *组Id
     * */
    @ColumnInfo(name = "groupId")
    private long groupId;

    /*
     *组Code
     * */
    @ColumnInfo(name = "groupCode")
    private String groupCode;

    /*
     *广告位id
     */
    @SerializedName("locationId")
    @ColumnInfo(name = "frameId")
    private long frameId;

    /*
     *广告位名称
     */
    @SerializedName("locationName")
    @ColumnInfo(name = "frameName")
    private String frameName;

    /*
     *处于框位的第几帧
     */
    @SerializedName("locationFrameId")
    @ColumnInfo(name = "frameIndex")
    private int frameIndex;

    /*
     *资源id，对应广告id
     */
    @SerializedName("rId")
    @ColumnInfo(name = "rId")
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String rId;

    /*
     *广告标题
     */
    @SerializedName("adTitle")
    @ColumnInfo(name = "title")
    private String title;

    /*
     *广告图片地址
     */
    @SerializedName("adPicUrl")
    @ColumnInfo(name = "imgUrl")
    private String imgUrl;

    /*
     *广告图片本地地址
     */
    @ColumnInfo(name = "localPath")
    private String localPath;

    /*
     *广告跳转类型
     */
    @SerializedName("adUrlType")
    @ColumnInfo(name = "linkType")
    private int linkType;

    /*
     *广告链接地址
     */
    @SerializedName("adLinkUrl")
    @ColumnInfo(name = "linkUrl")
    private String linkUrl;

    /*
     *小程序id
     */
    @SerializedName("adMiniAppId")
    @ColumnInfo(name = "miniAppId")
    private String miniAppId;

    /*
     *md5校验码
     */
    @SerializedName("adKey")
    @ColumnInfo(name = "fileMd5")
    private String fileMd5;

    /*
     *广告投放部门id
     */
    @SerializedName("depId")
    @ColumnInfo(name = "depId")
    private long depId;

    /*
     *广告投放部门名称
     */
    @SerializedName("depName")
    @ColumnInfo(name = "depName")
    private String depName;

    /*
     *广告当前播放次数
     */
    @ColumnInfo(name = "playNum")
    private int playNum;

    /**
     * Leaves every field at its default, including a null rId, so a caller that builds one by hand
     * must set rId before Room can store it under the non-null key.
     */
    public AdResourceEntity() {
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * localPath has no SerializedName, so Gson fills it only from a JSON key of the same name. It
     * is still a Room column and is written to the Parcel.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public long getDepId() {
        return depId;
    }

    public void setDepId(long depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }


    /**
     * Reads fifteen values in the exact order writeToParcel writes them. AdConfigEntity calls this
     * first and then reads its own longs, so inserting or moving a value here shifts every later
     * read in both classes.
     */
    protected AdResourceEntity(Parcel in) {
        groupId = in.readLong();
        groupCode = in.readString();
        frameId = in.readLong();
        frameName = in.readString();
        frameIndex = in.readInt();
        rId = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        localPath = in.readString();
        linkType = in.readInt();
        linkUrl = in.readString();
        miniAppId = in.readString();
        fileMd5 = in.readString();
        depId = in.readLong();
        depName = in.readString();
    }

    /**
     * Strings may be null: writeString records the null and readString returns it, so optional
     * fields such as localPath or miniAppId survive a round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupCode);
        dest.writeLong(frameId);
        dest.writeString(frameName);
        dest.writeInt(frameIndex);
        dest.writeString(rId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(localPath);
        dest.writeInt(linkType);
        dest.writeString(linkUrl);
        dest.writeString(miniAppId);
        dest.writeString(fileMd5);
        dest.writeLong(depId);
        dest.writeString(depName);
    }

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Used when a reader names AdResourceEntity.CREATOR directly or when readParcelable finds this
     * class name. An instance of a subclass is rebuilt through the subclass's own CREATOR instead.
     */
    public static final Parcelable.Creator<AdResourceEntity> CREATOR = new Parcelable.Creator<AdResourceEntity>() {
        @Override
        public AdResourceEntity createFromParcel(Parcel in) {
            return new AdResourceEntity(in);
        }

        @Override
        public AdResourceEntity[] newArray(int size) {
            return new AdResourceEntity[size];
        }
    };

    /**
     * Prints the same values that writeToParcel covers, under the Java field names rather than the
     * JSON keys.
     */
    @Override
    public String toString() {
        return "AdDefaultEntity{" +
                "groupId=" + groupId +
                ", groupCode='" + groupCode + '\'' +
                ", frameId=" + frameId +
                ", frameName='" + frameName + '\'' +
                ", frameIndex=" + frameIndex +
                ", rId='" + rId + '\'' +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", linkType=" + linkType +
                ", linkUrl='" + linkUrl + '\'' +
                ", miniAppId='" + miniAppId + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", depId=" + depId +
                ", depName='" + depName + '\'' +
                '}';
    }
}
