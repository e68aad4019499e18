/*
 * Parcelable pair of a title and a promotion id for an employee discount, rebuilt from a Parcel by
 * CREATOR.
 */
package com.ralsadex.bmorder.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeDiscountsBean implements Parcelable {

    private String title;
    private String promotionUuid;

    /**
     * Both values may be null; Parcel strings carry null through the round trip.
     */
    public EmployeeDiscountsBean(String title, String promotionUuid) {
        this.title = title;
        this.promotionUuid = promotionUuid;
    }

    /**
     * Reads in the same order writeToParcel writes, title then promotionUuid; reordering either
     * side swaps the two values on the other end.
     */
    protected EmployeeDiscountsBean(Parcel in) {
        title = in.readString();
        promotionUuid = in.readString();
    }

    public static final Creator<EmployeeDiscountsBean> CREATOR = new Creator<EmployeeDiscountsBean>() {
        @Override
        public EmployeeDiscountsBean createFromParcel(Parcel in) {
            return new EmployeeDiscountsBean(in);
        }

        @Override
        public EmployeeDiscountsBean[] newArray(int size) {
            return new EmployeeDiscountsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(promotionUuid);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }
}
