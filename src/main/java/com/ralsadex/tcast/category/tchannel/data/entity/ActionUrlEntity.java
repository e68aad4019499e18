package com.ralsadex.tcast.category.tchannel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a TV resource (a channel programme or an app) does when it is opened on the TV: the app
 * that opens it and how, as the back end's layout gives it (action_url) and the TV takes it back.
 */
public class ActionUrlEntity implements Parcelable {
    private String package_name;
    private String class_name;
    private String action;
    private String uri;
    private String extra;

    public ActionUrlEntity() {
    }

    protected ActionUrlEntity(Parcel in) {
        package_name = in.readString();
        class_name = in.readString();
        action = in.readString();
        uri = in.readString();
        extra = in.readString();
    }

    public String getPackage_name() {
        return package_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_name);
        dest.writeString(class_name);
        dest.writeString(action);
        dest.writeString(uri);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionUrlEntity> CREATOR = new Creator<ActionUrlEntity>() {
        @Override
        public ActionUrlEntity createFromParcel(Parcel in) {
            return new ActionUrlEntity(in);
        }

        @Override
        public ActionUrlEntity[] newArray(int size) {
            return new ActionUrlEntity[size];
        }
    };
}
