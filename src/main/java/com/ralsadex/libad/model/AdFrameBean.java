/*
 * Describes one frame position with its id, its name, its frame index, a default resource and a
 * list of timed advertisements, and moves them through a Parcel. writeToParcel and the protected
 * constructor must list the five values in the same order, because a Parcel is read back by
 * position. The default resource goes through writeParcelable, which records its class. The list
 * goes through writeTypedList, which does not, so list elements always come back as
 * AdConfigEntity.
 */
package com.ralsadex.libad.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdFrameBean implements Parcelable {

    public static final Creator<AdFrameBean> CREATOR = new Creator<AdFrameBean>() {
        @Override
        public AdFrameBean createFromParcel(Parcel in) {
            return new AdFrameBean(in);
        }

        @Override
        public AdFrameBean[] newArray(int size) {
            return new AdFrameBean[size];
        }
    };
    /*
     *框位id
     */
    private long locationId;

    /*
     *框位名称
     */
    private String locationName;

    /*
     *处于框位的第几帧
     */
    private int locationFrameId;


    /*
     *默认图
     */
    private AdResourceEntity defaultResourceVo;

    /*
     *广告列表
     */
    private List<AdConfigEntity> resourceVos;

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getLocationFrameId() {
        return locationFrameId;
    }

    public void setLocationFrameId(int locationFrameId) {
        this.locationFrameId = locationFrameId;
    }

    public AdResourceEntity getDefaultResourceVo() {
        return defaultResourceVo;
    }

    public void setDefaultResourceVo(AdResourceEntity defaultResourceVo) {
        this.defaultResourceVo = defaultResourceVo;
    }

    public List<AdConfigEntity> getResourceVos() {
        return resourceVos;
    }

    public void setResourceVos(List<AdConfigEntity> resourceVos) {
        this.resourceVos = resourceVos;
    }

    @Override
    public String toString() {
        return "AdFrameEntity{" +
                "locationId=" + locationId +
                ", locationName='" + locationName + '\'' +
                ", locationFrameId=" + locationFrameId +
                ", defaultResourceVo=" + defaultResourceVo +
                ", resourceVos=" + resourceVos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(locationId);
        dest.writeString(locationName);
        dest.writeInt(locationFrameId);
        // readParcelable resolves the recorded class again, so an AdConfigEntity stored as the
        // default comes back as an AdConfigEntity, and null stays null.
        dest.writeParcelable(defaultResourceVo, flags);
        // A null list is written as a length of -1, and createTypedArrayList then returns null
        // rather than an empty list.
        dest.writeTypedList(resourceVos);
    }

    public AdFrameBean() {
    }

    protected AdFrameBean(Parcel in) {
        locationId = in.readLong();
        locationName = in.readString();
        locationFrameId = in.readInt();
        // The class loader given here resolves the class name that writeParcelable recorded, so it
        // must be able to see the concrete subclass.
        defaultResourceVo = in.readParcelable(AdResourceEntity.class.getClassLoader());
        resourceVos = in.createTypedArrayList(AdConfigEntity.CREATOR);
    }

}
