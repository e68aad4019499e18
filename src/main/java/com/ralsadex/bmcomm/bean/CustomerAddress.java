package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A customer's delivery address as the mall's servers give it.
 */
public class CustomerAddress implements Parcelable {
    private String area;
    private String uuid;
    private String customerUuid;
    private String consignee;
    private String mobile;
    private String telephone;
    private String email;
    private String zipcode;
    private String province;
    private String city;
    private String region;
    private String street;
    private String community;
    private String address;
    private String alias;
    private String isDefault;
    private String delFlag;
    private String oper;
    private String opeTime;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String streetName;
    private String tag;

    public CustomerAddress() {
    }

    /** Read in the order writeToParcel writes. */
    protected CustomerAddress(Parcel in) {
        area = in.readString();
        uuid = in.readString();
        customerUuid = in.readString();
        consignee = in.readString();
        mobile = in.readString();
        telephone = in.readString();
        email = in.readString();
        zipcode = in.readString();
        province = in.readString();
        city = in.readString();
        region = in.readString();
        street = in.readString();
        community = in.readString();
        address = in.readString();
        alias = in.readString();
        isDefault = in.readString();
        delFlag = in.readString();
        oper = in.readString();
        opeTime = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        regionName = in.readString();
        streetName = in.readString();
        tag = in.readString();
    }

    public static final Creator<CustomerAddress> CREATOR = new Creator<CustomerAddress>() {
        @Override
        public CustomerAddress createFromParcel(Parcel in) {
            return new CustomerAddress(in);
        }

        @Override
        public CustomerAddress[] newArray(int size) {
            return new CustomerAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(uuid);
        dest.writeString(customerUuid);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(telephone);
        dest.writeString(email);
        dest.writeString(zipcode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(street);
        dest.writeString(community);
        dest.writeString(address);
        dest.writeString(alias);
        dest.writeString(isDefault);
        dest.writeString(delFlag);
        dest.writeString(oper);
        dest.writeString(opeTime);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(regionName);
        dest.writeString(streetName);
        dest.writeString(tag);
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
