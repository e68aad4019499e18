/*
 * Holds a user's profile for the personal center: ids, contact and avatar data, a string flag and
 * a nested AddressBean. It is Parcelable, so writeToParcel and the Parcel constructor must keep
 * the same field order. hasSc turns the string flag into a boolean by comparing it with HAS_SC.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心 数据
 */

public class UserInfoBean implements Parcelable {

    private String userId;
    private String phone;
    private String headUrl;
    private String nickName;
    /**
     * Stored as a string rather than a boolean, so any value other than exactly "1" counts as not
     * having it.
     */
    private String haveSC;//1：HAS_SC   0：NO_SC
    private AddressBean address;
    private static final String NO_SC = "0";
    public static final String HAS_SC = "1";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHaveSC() {
        return haveSC;
    }

    public void setHaveSC(String haveSC) {
        this.haveSC = haveSC;
    }

    /**
     * Calls equals on the constant, so a null haveSC returns false instead of throwing. "0", "",
     * "true" and other values also give false.
     */
    public boolean hasSc() {
        return HAS_SC.equals(haveSC);
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", haveSC='" + haveSC + '\'' +
                ", address=" + address +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings are written, then the address, in this exact order; the Parcel constructor
        // must read them in the same sequence.
        dest.writeString(this.userId);
        dest.writeString(this.phone);
        dest.writeString(this.headUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.haveSC);
        // A null address is written as a null marker, so it reads back as null.
        dest.writeParcelable(this.address, flags);
    }

    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.phone = in.readString();
        this.headUrl = in.readString();
        this.nickName = in.readString();
        this.haveSC = in.readString();
        // Passing AddressBean's class loader lets the parcel resolve that class when it unmarshals
        // the nested object; a null written earlier comes back as null.
        this.address = in.readParcelable(AddressBean.class.getClassLoader());
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
