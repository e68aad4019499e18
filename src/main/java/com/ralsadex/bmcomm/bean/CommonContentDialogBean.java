/*
 * Parcelable settings for a one-button message dialog: content text and color, button label and
 * color, and whether touching outside cancels it. The Context constructor resolves both colors
 * from the color_comm_text resource and sets the confirm label. The Parcel constructor restores
 * the five fields in writeToParcel's order without needing a Context.
 */
package com.ralsadex.bmcomm.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.ralsadex.libaarwrapper.R;

/**
 * 通用样式弹窗数据结构
 */
public class CommonContentDialogBean implements Parcelable {
    /**
     * No default is set, so it stays null until setContentText is called.
     */
    private String contentText;
    private int contentTextColor;
    private String bottomText;   // 选填，默认显示确认
    private int bottomTextColor;

    /**
     * By default a touch outside the dialog does not cancel it.
     */
    private boolean canceledOnTouchOutside = false;


    public CommonContentDialogBean(Context context) {
        // The color is resolved to an ARGB int now, so the bean stores a plain value and the
        // parcel carries that value rather than a resource id.
        this.contentTextColor = ContextCompat.getColor(context, R.color.color_comm_text);

        this.bottomTextColor = ContextCompat.getColor(context, R.color.color_comm_text);
        this.bottomText = "确认";
    }

    /**
     * Colors come straight from the parcel here, so the defaults set by the Context constructor
     * are not applied again.
     */
    protected CommonContentDialogBean(Parcel in) {
        this.contentText = in.readString();
        this.contentTextColor = in.readInt();
        this.bottomText = in.readString();
        this.bottomTextColor = in.readInt();
        // Stored as a byte because Parcel is written with writeByte; any non-zero byte reads as
        // true.
        this.canceledOnTouchOutside = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentText);
        dest.writeInt(this.contentTextColor);
        dest.writeString(this.bottomText);
        dest.writeInt(this.bottomTextColor);
        // Last field written; the read side must also take it last.
        dest.writeByte(this.canceledOnTouchOutside ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild the bean when it is passed in an Intent or Bundle.
     */
    public static final Creator<CommonContentDialogBean> CREATOR = new Creator<CommonContentDialogBean>() {
        @Override
        public CommonContentDialogBean createFromParcel(Parcel source) {
            return new CommonContentDialogBean(source);
        }

        @Override
        public CommonContentDialogBean[] newArray(int size) {
            return new CommonContentDialogBean[size];
        }
    };

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

}
