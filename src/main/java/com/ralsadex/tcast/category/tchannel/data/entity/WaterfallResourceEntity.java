package com.ralsadex.tcast.category.tchannel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One resource of the TV's waterfall layout (a programme, an app): its picture, its titles (the
 * name first, then a description) and its action on the TV. Passed between the channel pages.
 */
public class WaterfallResourceEntity implements Parcelable {
    private String url;
    private String[] title;
    private ActionUrlEntity action_url;

    public WaterfallResourceEntity() {
    }

    protected WaterfallResourceEntity(Parcel in) {
        url = in.readString();
        title = in.createStringArray();
        action_url = in.readParcelable(ActionUrlEntity.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public String[] getTitle() {
        return title;
    }

    public ActionUrlEntity getAction_url() {
        return action_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeStringArray(title);
        dest.writeParcelable(action_url, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WaterfallResourceEntity> CREATOR = new Creator<WaterfallResourceEntity>() {
        @Override
        public WaterfallResourceEntity createFromParcel(Parcel in) {
            return new WaterfallResourceEntity(in);
        }

        @Override
        public WaterfallResourceEntity[] newArray(int size) {
            return new WaterfallResourceEntity[size];
        }
    };
}
