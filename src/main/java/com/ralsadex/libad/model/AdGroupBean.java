/*
 * Groups frames under a group id and a group code and moves them through a Parcel. The parcel
 * layout is the id as a long, then the code as a string, then the frames as a typed list, and the
 * protected constructor reads them back in that order. Each frame in the list is written and
 * rebuilt by AdFrameBean's own parcel code, so a group nests frames, and each frame nests
 * resources.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdGroupBean implements Parcelable {

    public static final Creator<AdGroupBean> CREATOR = new Creator<AdGroupBean>() {
        @Override
        public AdGroupBean createFromParcel(Parcel in) {
            return new AdGroupBean(in);
        }

        @Override
        public AdGroupBean[] newArray(int size) {
            return new AdGroupBean[size];
        }
    };

    /*
     *Long类型，组Id
     */
    private long groupId;
    /*
     *String类型，组编码
     */
    private String groupCode;
    /*
     *List类型位置列表
     */
    private List<AdFrameBean> locationVos;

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

    public List<AdFrameBean> getLocationVos() {
        return locationVos;
    }

    public void setLocationVos(List<AdFrameBean> locationVos) {
        this.locationVos = locationVos;
    }

    @Override
    public String toString() {
        return "AdGroupEntity{" +
                "groupId=" + groupId +
                ", groupCode='" + groupCode + '\'' +
                ", locationVos=" + locationVos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupCode);
        // Elements are written without class names and are rebuilt only through
        // AdFrameBean.CREATOR, and a null list comes back as null.
        dest.writeTypedList(locationVos);
    }

    public AdGroupBean() {
    }

    protected AdGroupBean(Parcel in) {
        groupId = in.readLong();
        groupCode = in.readString();
        locationVos = in.createTypedArrayList(AdFrameBean.CREATOR);
    }

}
