/*
 * Holds a user-details response: status "SUCCESS" marks success and data carries the profile
 * fields. getAccountId gives data.accountId only when data exists and the id is non-empty.
 * Parcelling carries just status, respCode and failCause, so data is null after unparcelling.
 * TclAccessInfo keeps one of these and exposes its data through getUserData.
 */
package com.ralsadex.libaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户详细信息
 */
public class TclMnUserInfo implements Parcelable {

    public String status;
    public String respCode;
    public String failCause;
    public UserData data;

    /**
     * Comparison is case-sensitive, and a null status gives false.
     */
    public boolean succeed(){
        return "SUCCESS".equals(status);
    }

    /**
     * The only constructor; it reads the three strings in the order writeToParcel writes them and
     * leaves data null.
     */
    public TclMnUserInfo(Parcel in) {
        status = in.readString();
        respCode = in.readString();
        failCause = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; data is not written.
        dest.writeString(status);
        dest.writeString(respCode);
        dest.writeString(failCause);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<TclMnUserInfo> CREATOR = new Creator<TclMnUserInfo>() {
        @Override
        public TclMnUserInfo createFromParcel(Parcel in) {
            return new TclMnUserInfo(in);
        }

        @Override
        public TclMnUserInfo[] newArray(int size) {
            return new TclMnUserInfo[size];
        }
    };

    //获取用户中心的userId
    public String getAccountId(){
        // Returns null rather than an empty string: a data.accountId of "" and a missing data both
        // give null.
        return data != null && !TextUtils.isEmpty(data.accountId) ? data.accountId : null;
    }

    /**
     * Plain profile fields; all are strings except isDefaultNickName, and this class interprets
     * none of their values.
     */
    public static class UserData {
        public String id;
        public String accountId;
        public String username;
        public String nickname;
        public String email;
        public String phone;
        public String region;
        public String regRegion;
        public String appId;
        public String appName;
        public String userType;
        public String isRealAuth; //是否已实名
        public String identity;
        public String personalUser;
        public String institutionUser;
        public String permissionValue;
        public String avatar;
        public boolean isDefaultNickName;
        public String city;
        public String area;
        public String addressText;
        public String country;
        public String province;
        public String birthday;
        public String extendInfo;

        @Override
        public String toString() {
            return "UserData{" +
                    "id='" + id + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", username='" + username + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", region='" + region + '\'' +
                    ", regRegion='" + regRegion + '\'' +
                    ", appId='" + appId + '\'' +
                    ", appName='" + appName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", isRealAuth='" + isRealAuth + '\'' +
                    ", identity='" + identity + '\'' +
                    ", personalUser='" + personalUser + '\'' +
                    ", institutionUser='" + institutionUser + '\'' +
                    ", permissionValue='" + permissionValue + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", isDefaultNickName=" + isDefaultNickName +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", addressText='" + addressText + '\'' +
                    ", country='" + country + '\'' +
                    ", province='" + province + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", extendInfo='" + extendInfo + '\'' +
                    '}';
        }
    }

    public static class UserRoles{

    }

    /**
     * Includes data through UserData.toString, which prints every profile field, phone and email
     * among them.
     */
    @Override
    public String toString() {
        return "TclMnUserInfo{" +
                "status='" + status + '\'' +
                ", respCode='" + respCode + '\'' +
                ", failCause='" + failCause + '\'' +
                ", data=" + data +
                '}';
    }
}
