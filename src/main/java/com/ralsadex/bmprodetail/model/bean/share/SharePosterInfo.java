/*
 * Holds the data for a share poster: the sharer's avatar path and nickname, the product image and
 * name, a short URL and a QR code string. It is a mutable bean that can cross Android component
 * boundaries through a Parcel. Callers fill it with the setters after using the no-argument
 * constructor. writeToParcel writes the six strings in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor.
 */
package com.ralsadex.bmprodetail.model.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePosterInfo implements Parcelable {
    private String avatarPath;
    private String nickName;
    //商品图
    private String productImgPath;
    //商品名
    private String productName;
    private String shortUrl;
    //二维码
    private String qrCodeStr;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public void setProductImgPath(String productImgPath) {
        this.productImgPath = productImgPath;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format. The Parcel constructor must read the fields in exactly
        // this sequence, so any added field goes at the same place in both.
        dest.writeString(this.avatarPath);
        dest.writeString(this.nickName);
        dest.writeString(this.productImgPath);
        dest.writeString(this.productName);
        dest.writeString(this.shortUrl);
        dest.writeString(this.qrCodeStr);
    }

    /**
     * Needed alongside the Parcel constructor so callers can build an empty instance and fill it
     * through the setters.
     */
    public SharePosterInfo() {
    }

    /**
     * Null strings written by writeToParcel come back as null, so unset poster fields stay unset
     * after the round trip.
     */
    protected SharePosterInfo(Parcel in) {
        this.avatarPath = in.readString();
        this.nickName = in.readString();
        this.productImgPath = in.readString();
        this.productName = in.readString();
        this.shortUrl = in.readString();
        this.qrCodeStr = in.readString();
    }

    /**
     * Android uses this to rebuild a SharePosterInfo, or an array of them, when it is unparcelled
     * from an Intent or Bundle.
     */
    public static final Creator<SharePosterInfo> CREATOR = new Creator<SharePosterInfo>() {
        @Override
        public SharePosterInfo createFromParcel(Parcel source) {
            return new SharePosterInfo(source);
        }

        @Override
        public SharePosterInfo[] newArray(int size) {
            return new SharePosterInfo[size];
        }
    };
}
