/*
 * Holds one delivery area as five strings and lets callers persist a chosen area and read it back.
 * saveDefaultAddr writes the object into the store returned by AppMmkv.get under a fixed key.
 * getDefaultAddr reads from the same store and key, and falls back to a built-in area when nothing
 * is stored. The Parcel constructor and writeToParcel must stay in step for any field that is
 * added.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bmcomm.mmkv.AppMmkv;

public class AddrEntity implements Parcelable {
    /**
     * Key shared by the save and load methods; changing it leaves any area already saved
     * unreachable.
     */
    private static final String SELECTED_ADDR = "selected_addr";
    private String provinceId;
    private String cityId;
    private String region;
    private String areaUuid;
    private String area;

    public AddrEntity(String provinceId, String cityId, String region, String areaUuid, String area) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.region = region;
        this.areaUuid = areaUuid;
        this.area = area;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getRegion() {
        return region;
    }

    public String getAreaUuid() {
        return areaUuid;
    }

    public String getArea() {
        return area;
    }

    /**
     * Replaces any area saved earlier under the same key.
     */
    public static void saveDefaultAddr(AddrEntity addrEntity) {
        AppMmkv.get("prodetail_unprotected", false).setParcelable(SELECTED_ADDR, addrEntity);
    }

    public static AddrEntity getDefaultAddr() {
        AddrEntity addrEntity = AppMmkv.get("prodetail_unprotected", false).getParcelable(SELECTED_ADDR, AddrEntity.class);
        // When nothing has been saved yet, this fixed fallback area is returned instead of null,
        // so callers need no null check.
        if (addrEntity == null) {
            return new AddrEntity(
                    "05",
                    "154",
                    "1385",
                    "15845",
                    "广东省深圳市南山区西丽街道"
            );
        }
        return addrEntity;
    }

    /**
     * Reads the strings in the same order that writeToParcel writes them; reordering either side
     * swaps field values.
     */
    protected AddrEntity(Parcel in) {
        provinceId = in.readString();
        cityId = in.readString();
        region = in.readString();
        areaUuid = in.readString();
        area = in.readString();
    }

    public static final Creator<AddrEntity> CREATOR = new Creator<AddrEntity>() {
        @Override
        public AddrEntity createFromParcel(Parcel in) {
            return new AddrEntity(in);
        }

        @Override
        public AddrEntity[] newArray(int size) {
            return new AddrEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(provinceId);
        parcel.writeString(cityId);
        parcel.writeString(region);
        parcel.writeString(areaUuid);
        parcel.writeString(area);
    }
}
