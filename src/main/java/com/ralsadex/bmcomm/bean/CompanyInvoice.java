package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 单位增值税发票: a company's VAT invoice title with its tax code, registered address and phone, and
 * bank account. Parcelled like ElectronInvoice: check and uuid first, then its own fields.
 */
public class CompanyInvoice extends InvoiceBean implements Parcelable {

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("code")
    private String code;

    @SerializedName("address")
    private String address;

    @SerializedName("registerMobile")
    private String registerMobile;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("bankNo")
    private String bankNo;

    public CompanyInvoice() {
    }

    protected CompanyInvoice(Parcel in) {
        this.check = in.readByte() != 0;
        this.uuid = in.readString();
        this.companyName = in.readString();
        this.code = in.readString();
        this.address = in.readString();
        this.registerMobile = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
    }

    public static final Creator<CompanyInvoice> CREATOR = new Creator<CompanyInvoice>() {
        @Override
        public CompanyInvoice createFromParcel(Parcel source) {
            return new CompanyInvoice(source);
        }

        @Override
        public CompanyInvoice[] newArray(int size) {
            return new CompanyInvoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.uuid);
        dest.writeString(this.companyName);
        dest.writeString(this.code);
        dest.writeString(this.address);
        dest.writeString(this.registerMobile);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
