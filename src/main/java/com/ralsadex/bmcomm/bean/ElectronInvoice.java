/*
 * Electronic-invoice variant of InvoiceBean. It adds a code, a title, an electronic code and a
 * mobile number, each mapped to a fixed JSON key through SerializedName. Parceling writes the
 * inherited check flag and uuid first, then the four own fields, and the Parcel constructor reads
 * them back in that same order.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 电子发票样式
 */
public class ElectronInvoice extends InvoiceBean implements Parcelable {

    /**
     * SerializedName fixes the JSON key, so renaming the Java field does not change the wire
     * format.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("titleContent")
    private String titleContent;

    @SerializedName("electron_code")
    private String electron_code;

    @SerializedName("mobile")
    private String mobile;

    /**
     * No-arg constructor for building instances directly; the Parcel constructor below would
     * otherwise replace the implicit one.
     */
    public ElectronInvoice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // check and uuid are inherited from InvoiceBean and written first. titleContent comes
        // before code here, so the read side follows this order, not the declaration order.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
        dest.writeString(this.titleContent);
        dest.writeString(this.code);
        dest.writeString(this.electron_code);
        dest.writeString(this.mobile);
    }

    /**
     * Restores the inherited fields directly instead of through a superclass Parcel constructor,
     * so any other InvoiceBean state is not carried.
     */
    protected ElectronInvoice(Parcel in) {
        this.check = in.readByte() != 0;
        this.uuid = in.readString();
        this.titleContent = in.readString();
        this.code = in.readString();
        this.electron_code = in.readString();
        this.mobile = in.readString();
    }

    public static final Creator<ElectronInvoice> CREATOR = new Creator<ElectronInvoice>() {
        @Override
        public ElectronInvoice createFromParcel(Parcel source) {
            return new ElectronInvoice(source);
        }

        @Override
        public ElectronInvoice[] newArray(int size) {
            return new ElectronInvoice[size];
        }
    };

    public String getTitleContent() {
        return titleContent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Overrides only to return the inherited uuid field.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getElectron_code() {
        return electron_code;
    }

    public void setElectron_code(String electron_code) {
        this.electron_code = electron_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
