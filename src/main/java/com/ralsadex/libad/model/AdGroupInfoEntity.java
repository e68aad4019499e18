/*
 * Stores one row of limit settings per group code in a Room table: the frame indexes, a limit
 * type, a play-count limit and a flag for per-uid limiting. A caller can build an instance from a
 * Set of indexes, which is flattened to an int array, or from a Parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all use the same field order, so any change to one must be made
 * to the other two.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * 列表广告信息
 *
 */
@Entity
public class AdGroupInfoEntity  extends BaseRoomEntity {

    /**
     * Room key with no auto generation, so the caller must supply a non-null code, and each code
     * maps to at most one row.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    @ColumnInfo(name = "groupCode")
    private String groupCode;

    /**
     * When built from a Set, the array holds no repeated values, but its order follows the set's
     * iterator.
     */
    @ColumnInfo(name = "frameIndexes")
    private int[] frameIndexes;

    @ColumnInfo(name = "limitType")
    private int limitType;//限制类型

    @ColumnInfo(name = "playNumLimit")
    private int playNumLimit;//限制播放次数

    @ColumnInfo(name = "needUidLimit")
    private boolean needUidLimit;//是否需要限制uid播放

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public int[] getFrameIndexes() {
        return frameIndexes;
    }

    public void setFrameIndexes(int[] frameIndexes) {
        this.frameIndexes = frameIndexes;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getPlayNumLimit() {
        return playNumLimit;
    }

    public void setPlayNumLimit(int playNumLimit) {
        this.playNumLimit = playNumLimit;
    }

    public boolean isNeedUidLimit() {
        return needUidLimit;
    }

    public void setNeedUidLimit(boolean needUidLimit) {
        this.needUidLimit = needUidLimit;
    }


    public AdGroupInfoEntity() {
    }

    /**
     * A null set fails inside setToInt when size() is called on it.
     */
    public AdGroupInfoEntity(String groupCode, Set<Integer> frameIndexes, int limitType, int playNumLimit,boolean needUidLimit) {
        this.groupCode = groupCode;
        this.frameIndexes = setToInt(frameIndexes);
        this.limitType = limitType;
        this.playNumLimit = playNumLimit;
        this.needUidLimit = needUidLimit;
    }

    protected AdGroupInfoEntity(Parcel in){
        groupCode = in.readString();
        frameIndexes = in.createIntArray();
        limitType = in.readInt();
        playNumLimit = in.readInt();
        needUidLimit = in.readByte() != 0;
    }


    /**
     * Sizes the array from size() first and then fills it by walking the iterator. A set of two
     * indexes gives an array of length two filled at positions 0 and 1, and an empty set gives a
     * zero-length array. A null element throws when it is unboxed into an int slot.
     */
    private static int[] setToInt(@NonNull Set<Integer> frameIndexSet) {
        int[] intArr = new int[frameIndexSet.size()];
        Iterator<Integer> frameIndexItr = frameIndexSet.iterator();
        int index = 0;
        while (frameIndexItr.hasNext()) {
            intArr[index++] = frameIndexItr.next();
        }
        return intArr;
    }

    @Override
    public String toString() {
        return "AdGroupInfoEntity{" +
                "groupCode='" + groupCode + '\'' +
                ", frameIndexes=" + Arrays.toString(frameIndexes) +
                ", limitType=" + limitType +
                ", playNumLimit=" + playNumLimit +
                ", needUidLimit=" + needUidLimit +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupCode);
        dest.writeIntArray(frameIndexes);
        dest.writeInt(limitType);
        dest.writeInt(playNumLimit);
        // The boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (needUidLimit ? 1 : 0));
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the Parcel constructor, for
     * a caller that reuses an object instead of creating one.
     */
    public void readFromParcel(Parcel in) {
        groupCode = in.readString();
        frameIndexes = in.createIntArray();
        limitType = in.readInt();
        playNumLimit = in.readInt();
        needUidLimit = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AdGroupInfoEntity> CREATOR = new Parcelable.Creator<AdGroupInfoEntity>() {
        @Override
        public AdGroupInfoEntity createFromParcel(Parcel in) {
            return new AdGroupInfoEntity(in);
        }

        @Override
        public AdGroupInfoEntity[] newArray(int size) {
            return new AdGroupInfoEntity[size];
        }
    };
}
