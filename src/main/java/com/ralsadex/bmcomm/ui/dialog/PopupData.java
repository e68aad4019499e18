/*
 * Carries a popup message's image, title, text, buttons, expiry and message time as a Parcelable
 * so it can be passed through Intents or Bundles. CREATOR rebuilds an instance by calling the
 * protected constructor. writeToParcel writes the same fields in the same order. The nested
 * PopupButton list is written and read through its own CREATOR.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopupData implements Parcelable {

    public String serviceType;
    public String img;
    public String imgSize;
    public String title;
    public String content;
    public List<PopupButton> button;
    public String expire;
    public String msgTime;

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * on one side without the other shifts every later value into the wrong field.
     */
    protected PopupData(Parcel in) {
        serviceType = in.readString();
        img = in.readString();
        imgSize = in.readString();
        title = in.readString();
        content = in.readString();
        // Rebuilds the typed list written by writeTypedList. A list written as null comes back as
        // null, not as an empty list.
        button = in.createTypedArrayList(PopupButton.CREATOR);
        expire = in.readString();
        msgTime = in.readString();
    }

    public static final Creator<PopupData> CREATOR = new Creator<PopupData>() {
        @Override
        public PopupData createFromParcel(Parcel in) {
            return new PopupData(in);
        }

        @Override
        public PopupData[] newArray(int size) {
            return new PopupData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceType);
        dest.writeString(img);
        dest.writeString(imgSize);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeTypedList(button);
        dest.writeString(expire);
        dest.writeString(msgTime);
    }


    public static class PopupButton implements Parcelable {
        public String index;
        public String content;
        public String link;
        public String rgb;

        /**
         * The same ordering rule applies here: these four reads must mirror writeToParcel below,
         * or link and rgb swap into the wrong fields.
         */
        protected PopupButton(Parcel in) {
            index = in.readString();
            content = in.readString();
            link = in.readString();
            rgb = in.readString();
        }

        public static final Creator<PopupButton> CREATOR = new Creator<PopupButton>() {
            @Override
            public PopupButton createFromParcel(Parcel in) {
                return new PopupButton(in);
            }

            @Override
            public PopupButton[] newArray(int size) {
                return new PopupButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(index);
            dest.writeString(content);
            dest.writeString(link);
            dest.writeString(rgb);
        }
    }
}
