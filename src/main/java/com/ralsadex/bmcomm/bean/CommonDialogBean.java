/*
 * Parcelable settings for a two-button dialog: optional title, content text and color, left and
 * right button labels and colors, and whether touching outside cancels it. The Context constructor
 * sets the defaults: title hidden, content shown, left button with the cancel label in
 * color_comm_text, right button with the confirm label in color_comm_red. writeToParcel and the
 * Parcel constructor handle the ten fields in the same fixed order, with booleans encoded as
 * single bytes.
 */
package com.ralsadex.bmcomm.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.ralsadex.libaarwrapper.R;

/**
 * 通用弹窗数据结构
 */
public class CommonDialogBean implements Parcelable {
    /**
     * Title text and its visibility are separate fields, so setting the text does not turn
     * showTitle on.
     */
    private String titleText;
    private boolean showTitle = false;
    private String contentText;
    /**
     * Content is shown by default, unlike the title.
     */
    private boolean showContent = true;
    private int contentTextColor;
    private String leftText;   // 选填，默认显示取消
    private int leftTextColor;
    private String rightText;               // 选填，默认显示确认
    private int rightTextColor;

    /**
     * Defaults to false, so a touch outside does not cancel the dialog.
     */
    private boolean isCanceledOnTouchOutside = false;


    /**
     * Needs a Context only to resolve color resources into ints; the bean itself holds no
     * reference to it.
     */
    public CommonDialogBean(Context context) {
        this.contentTextColor = ContextCompat.getColor(context, R.color.color_comm_text);

        this.leftTextColor = ContextCompat.getColor(context, R.color.color_comm_text);
        this.leftText = "取消";

        // The right button uses color_comm_red, while the content and left button share
        // color_comm_text.
        this.rightTextColor = ContextCompat.getColor(context, R.color.color_comm_red);
        this.rightText = "确认";
    }

    /**
     * Reads title, showTitle, content, showContent, content color, left text and color, right text
     * and color, then the cancel flag, matching writeToParcel.
     */
    protected CommonDialogBean(Parcel in) {
        this.titleText = in.readString();
        this.showTitle = in.readByte() != 0;
        this.contentText = in.readString();
        this.showContent = in.readByte() != 0;
        this.contentTextColor = in.readInt();
        this.leftText = in.readString();
        this.leftTextColor = in.readInt();
        this.rightText = in.readString();
        this.rightTextColor = in.readInt();
        this.isCanceledOnTouchOutside = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor, or later fields
        // shift into the wrong places.
        dest.writeString(this.titleText);
        dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.contentText);
        dest.writeByte(this.showContent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.contentTextColor);
        dest.writeString(this.leftText);
        dest.writeInt(this.leftTextColor);
        dest.writeString(this.rightText);
        dest.writeInt(this.rightTextColor);
        dest.writeByte(this.isCanceledOnTouchOutside ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CommonDialogBean> CREATOR = new Creator<CommonDialogBean>() {
        @Override
        public CommonDialogBean createFromParcel(Parcel source) {
            return new CommonDialogBean(source);
        }

        @Override
        public CommonDialogBean[] newArray(int size) {
            return new CommonDialogBean[size];
        }
    };

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public boolean isCanceledOnTouchOutside() {
        return isCanceledOnTouchOutside;
    }

    /**
     * The setter name drops the "is" prefix but writes the isCanceledOnTouchOutside field.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }
}
