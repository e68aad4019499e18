package com.ralsadex.tcast.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (MediaStore bucket) of local pictures or videos, with its media in query order.
 */
public class MediaDirectory implements Parcelable {
    private long id;
    private String name;
    private int type;
    private final List<TCastLocalMedia> medias;

    public MediaDirectory() {
        medias = new ArrayList<>();
    }

    protected MediaDirectory(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
        medias = in.createTypedArrayList(TCastLocalMedia.CREATOR);
    }

    public static final Creator<MediaDirectory> CREATOR = new Creator<MediaDirectory>() {
        @Override
        public MediaDirectory createFromParcel(Parcel in) {
            return new MediaDirectory(in);
        }

        @Override
        public MediaDirectory[] newArray(int size) {
            return new MediaDirectory[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TCastLocalMedia> getMedias() {
        return medias;
    }

    public void addMedia(TCastLocalMedia media) {
        medias.add(media);
    }

    public int getCount() {
        return medias.size();
    }

    /** The path of the folder's first media, shown as its cover; null for an empty folder. */
    public String getFirstMediaPath() {
        return medias.isEmpty() ? null : medias.get(0).getFilePath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeTypedList(medias);
    }
}
