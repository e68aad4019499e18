package com.ralsadex.tcast.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One play address of a video for the phone's own player (TempPhonePlayBean.playList): the quality
 * it is in (shown to pick from) and its url. The detail page hands the list to PlayLocalActivity.
 */
public class TempPhonePlayResource implements Parcelable {
    private String qualityName;
    private String url;

    public TempPhonePlayResource() {
    }

    protected TempPhonePlayResource(Parcel in) {
        qualityName = in.readString();
        url = in.readString();
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qualityName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TempPhonePlayResource> CREATOR = new Creator<TempPhonePlayResource>() {
        @Override
        public TempPhonePlayResource createFromParcel(Parcel in) {
            return new TempPhonePlayResource(in);
        }

        @Override
        public TempPhonePlayResource[] newArray(int size) {
            return new TempPhonePlayResource[size];
        }
    };
}
