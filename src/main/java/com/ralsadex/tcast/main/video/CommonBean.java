/*
 * A content item with titles, links, ids, like state and a nested reference video, made Parcelable
 * so it can be passed between Android components. writeToParcel and the Parcel constructor have to
 * handle the same fields in the same order. Only part of the public fields is carried: cate,
 * region, orderId, year, isPortrait, duration, functionId, focusTitle, cover, width, height and
 * score come back as their defaults after unparceling.
 */
package com.ralsadex.tcast.main.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tcast.main.model.BIData;
import com.ralsadex.tcast.main.shortvideo.RefrenceVideo;

public class CommonBean extends BIData implements Parcelable {
    public int style;
    public int type;
    public String cate;
    public String region;
    public String title;
    public String sTitle;
    public String pictureUrl;
    public String postUrl;
    public String vid;
    public String channelId;
    public String channel;
    public String link;
    public String param;
    public String lastUpdateSet;
    public String setCount;
    public String publishTime;
    public String orderId;
    public String year;
    public boolean isPortrait;
    public String id;
    public String duration;
    public String source;

    public String functionId;
    public String focusTitle;//焦点图标题
    public String packageName;
    public CoverBean[] cover;
    public String width;
    public String height;
    public String sourceId;
    public String url;//落地页地址
    public String score;

    public int upCount;
    public int rate;// 1：喜欢，0：不喜欢

    public int position;//曝光位置

    public boolean isRate() {
        return rate == 1;
    }

    /**
     * upCount moves by one on every call whatever the previous rate was. Example: upCount 5,
     * setRate(true) gives rate 1 and upCount 6, then setRate(false) gives rate 0 and upCount 5,
     * but two setRate(true) calls in a row give 7.
     */
    public void setRate(boolean rate) {
        if (rate) {
            this.rate = 1;
            upCount++;
        } else {
            this.rate = 0;
            upCount--;
        }
    }


    public RefrenceVideo positiveInfo;

    /**
     * Prints only title, sTitle, type and style, so two items that share these print the same.
     */
    @Override
    public String toString() {
        return "title=" + title + ",sTitle=" + sTitle + ",type=" + type + ",style=" + style;
    }


    public CommonBean() {
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in CommonBean(Parcel); adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.sTitle);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.postUrl);
        dest.writeString(this.vid);
        dest.writeString(this.channelId);
        dest.writeString(this.channel);
        dest.writeString(this.url);
        dest.writeString(this.packageName);
        dest.writeString(this.sourceId);
        dest.writeString(this.link);
        dest.writeString(this.param);
        dest.writeString(this.lastUpdateSet);
        dest.writeString(this.setCount);
        dest.writeString(this.publishTime);
        dest.writeInt(this.type);
        dest.writeInt(this.style);
        dest.writeInt(this.position);
        dest.writeInt(this.upCount);
        dest.writeInt(this.rate);
        // positiveInfo goes in as a nested Parcelable and may be null; it is read back with the
        // RefrenceVideo class loader.
        dest.writeParcelable(this.positiveInfo, flags);
        dest.writeString(this.id);
        dest.writeString(this.source);
    }

    /**
     * Rebuilds an item in exactly the order writeToParcel used, four ints between publishTime and
     * positiveInfo included.
     */
    protected CommonBean(Parcel in) {
        this.title = in.readString();
        this.sTitle = in.readString();
        this.pictureUrl = in.readString();
        this.postUrl = in.readString();
        this.vid = in.readString();
        this.channelId = in.readString();
        this.channel = in.readString();
        this.url = in.readString();
        this.packageName = in.readString();
        this.sourceId = in.readString();
        this.link = in.readString();
        this.param = in.readString();
        this.lastUpdateSet = in.readString();
        this.setCount = in.readString();
        this.publishTime = in.readString();
        this.type = in.readInt();
        this.style = in.readInt();
        this.position = in.readInt();
        this.upCount = in.readInt();
        this.rate = in.readInt();
        this.positiveInfo = in.readParcelable(RefrenceVideo.class.getClassLoader());
        this.id = in.readString();
        this.source = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild items and arrays of items
     * from a Parcel.
     */
    public static final Creator<CommonBean> CREATOR = new Creator<CommonBean>() {
        @Override
        public CommonBean createFromParcel(Parcel source) {
            return new CommonBean(source);
        }

        @Override
        public CommonBean[] newArray(int size) {
            return new CommonBean[size];
        }
    };
}
