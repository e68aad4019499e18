/*
 * Normalizes a customer delivery address from three different source shapes into one model that
 * exposes only getters. The list overload picks the address flagged as default, or the first one
 * when none is flagged. The other two static overloads each copy a single address object field by
 * field onto a fresh instance. Every value is a plain string copied as-is, with no trimming or
 * validation.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmprodetail.model.bean.origin.OriginAddressBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.util.List;

public class DefaultAddressEntity {

    private String uuid;
    private String delFlag;
    private String opeTime;
    private String oper;
    private String address;
    private String alias;
    private String city;
    private String cityName;
    private String consignee;
    private String customerUuid;
    /**
     * Default flag exactly as sent by the source; the list overload treats the string "1" as
     * marking the default address.
     */
    private String isDefault;
    private String mobile;
    private String province;
    private String provinceName;
    private String region;
    private String regionName;
    private String telephone;
    private String zipcode;
    private String community;
    private String email;
    private String area;
    private String street;
    private String streetName;
    private String tag;

    public String getUuid() {
        return uuid;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public String getOper() {
        return oper;
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCommunity() {
        return community;
    }

    public String getEmail() {
        return email;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns null when the list is null or empty. Otherwise it walks the list in order and
     * returns the first entry whose default flag equals "1", using the first entry if none
     * matches. For flags ["0","1","1"] the second entry is chosen, and for ["0","0"] the first.
     */
    public static DefaultAddressEntity parse(OriginAddressBean.DataBean data) {
        List<OriginAddressBean.DataBean.DeliveryAddressListBean> addressList = data.getDeliveryAddressList();
        if (addressList == null || addressList.isEmpty()) {
            return null;
        }
        for (OriginAddressBean.DataBean.DeliveryAddressListBean addr : addressList) {
            // TextUtils.equals tolerates null on either side, so an entry with no flag simply does
            // not match.
            if (TextUtils.equals("1", addr.getIsDefault())) {
                // A new object per call, so results from separate calls never share state.
                DefaultAddressEntity ent = new DefaultAddressEntity();
                ent.parse(addr);
                return ent;
            }
        }
        // Reached only when no entry is flagged as default; the list is known to be non-empty
        // here, so get(0) cannot fail.
        DefaultAddressEntity ent = new DefaultAddressEntity();
        ent.parse(addressList.get(0));
        return ent;
    }

    /**
     * Instance helper shared by both branches of the list overload; it overwrites all twenty-four
     * fields from one source entry.
     */
    private void parse(OriginAddressBean.DataBean.DeliveryAddressListBean addr) {
        this.uuid = addr.getUuid();
        this.delFlag = addr.getDelFlag();
        this.opeTime = addr.getOpeTime();
        this.oper = addr.getOper();
        this.address = addr.getAddress();
        this.alias = addr.getAlias();
        this.city = addr.getCity();
        this.cityName = addr.getCityName();
        this.consignee = addr.getConsignee();
        this.customerUuid = addr.getCustomerUuid();
        this.isDefault = addr.getIsDefault();
        this.mobile = addr.getMobile();
        this.province = addr.getProvince();
        this.provinceName = addr.getProvinceName();
        this.region = addr.getRegion();
        this.regionName = addr.getRegionName();
        this.telephone = addr.getTelephone();
        this.zipcode = addr.getZipcode();
        this.community = addr.getCommunity();
        this.email = addr.getEmail();
        this.area = addr.getArea();
        this.street = addr.getStreet();
        this.streetName = addr.getStreetName();
        this.tag = addr.getTag();
    }

    /**
     * Copies every field of a CustomerAddress one to one; a null argument yields null rather than
     * an empty object.
     */
    public static DefaultAddressEntity parse(CustomerAddress customerAddress) {
        if (customerAddress == null) {
            return null;
        }
        // Repeats the field copy of the private helper, because CustomerAddress is a different
        // source type from the list entries.
        DefaultAddressEntity addrEntity = new DefaultAddressEntity();
        addrEntity.uuid = customerAddress.getUuid();
        addrEntity.delFlag = customerAddress.getDelFlag();
        addrEntity.opeTime = customerAddress.getOpeTime();
        addrEntity.oper = customerAddress.getOper();
        addrEntity.address = customerAddress.getAddress();
        addrEntity.alias = customerAddress.getAlias();
        addrEntity.city = customerAddress.getCity();
        addrEntity.cityName = customerAddress.getCityName();
        addrEntity.consignee = customerAddress.getConsignee();
        addrEntity.customerUuid = customerAddress.getCustomerUuid();
        addrEntity.isDefault = customerAddress.getIsDefault();
        addrEntity.mobile = customerAddress.getMobile();
        addrEntity.province = customerAddress.getProvince();
        addrEntity.provinceName = customerAddress.getProvinceName();
        addrEntity.region = customerAddress.getRegion();
        addrEntity.regionName = customerAddress.getRegionName();
        addrEntity.telephone = customerAddress.getTelephone();
        addrEntity.zipcode = customerAddress.getZipcode();
        addrEntity.community = customerAddress.getCommunity();
        addrEntity.email = customerAddress.getEmail();
        addrEntity.area = customerAddress.getArea();
        addrEntity.street = customerAddress.getStreet();
        addrEntity.streetName = customerAddress.getStreetName();
        addrEntity.tag = customerAddress.getTag();
        return addrEntity;
    }

    /**
     * Copies from the product response's address object; a null argument yields null. This source
     * supplies only nineteen of the fields, so cityName, provinceName, regionName, streetName and
     * tag stay null on the result, and callers reading these names must expect null.
     */
    public static DefaultAddressEntity parse(OriginProductBean.DataBean.CustomerAddressVo customerAddress) {
        if (customerAddress == null) {
            return null;
        }
        DefaultAddressEntity addrEntity = new DefaultAddressEntity();
        addrEntity.uuid = customerAddress.getUuid();
        addrEntity.delFlag = customerAddress.getDelFlag();
        addrEntity.opeTime = customerAddress.getOpeTime();
        addrEntity.oper = customerAddress.getOper();
        addrEntity.address = customerAddress.getAddress();
        addrEntity.alias = customerAddress.getAlias();
        addrEntity.city = customerAddress.getCity();
        addrEntity.consignee = customerAddress.getConsignee();
        addrEntity.customerUuid = customerAddress.getCustomerUuid();
        addrEntity.isDefault = customerAddress.getIsDefault();
        addrEntity.mobile = customerAddress.getMobile();
        addrEntity.province = customerAddress.getProvince();
        addrEntity.region = customerAddress.getRegion();
        addrEntity.telephone = customerAddress.getTelephone();
        addrEntity.zipcode = customerAddress.getZipcode();
        addrEntity.community = customerAddress.getCommunity();
        addrEntity.email = customerAddress.getEmail();
        addrEntity.area = customerAddress.getArea();
        addrEntity.street = customerAddress.getStreet();
        return addrEntity;
    }
}
