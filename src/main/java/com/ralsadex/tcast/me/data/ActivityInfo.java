package com.ralsadex.tcast.me.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity of the activity centre: title and subtitle, picture, the page it opens and when it
 * was created. Parcelable, as the list is handed to the activity centre in its intent.
 */
public class ActivityInfo implements Parcelable {
    private String title;
    private String sTitle;
    private String pictureUrl;
    private String url;
    private String createTime;

    public ActivityInfo() {
    }

    protected ActivityInfo(Parcel in) {
        title = in.readString();
        sTitle = in.readString();
        pictureUrl = in.readString();
        url = in.readString();
        createTime = in.readString();
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel in) {
            return new ActivityInfo(in);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(sTitle);
        dest.writeString(pictureUrl);
        dest.writeString(url);
        dest.writeString(createTime);
    }

    public String getTitle() {
        return title;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }
}
