/*
 * Holds one postal address as two parallel sets of strings: region codes (country, province, city,
 * area) plus a detailed address line, and a display text for each region. toJsonBody sends only
 * the code set and addressText to a request body, while the Parcelable methods carry all nine
 * strings between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both together.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressBean implements Parcelable {
    private static final String[] SPECIAL_CITY = new String[]{"北京", "上海", "重庆", "天津"};

    // code
    private String country;
    private String province; // 省
    private String city;
    private String area;
    /**
     * Detailed street-level address. Unlike the region fields it has no separate display-text
     * counterpart, and it is the only free-text field sent by toJsonBody.
     */
    private String addressText; // 详细地址

    // text
    private String cityText;
    private String countryText;
    private String areaText;
    private String provinceText;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getCountryText() {
        return countryText;
    }

    public void setCountryText(String countryText) {
        this.countryText = countryText;
    }

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public String getProvinceText() {
        return provinceText;
    }

    public void setProvinceText(String provinceText) {
        this.provinceText = provinceText;
    }

    /**
     * Returns the display text (cityText), not the city code, so it gives the same value as
     * getCityText.
     */
    public String getRealCity() {
        return cityText;
    }

    /**
     * 组装生成json
     */
    public String toJsonBody() {
        // Builds {"address":{country, area, province, city, addressText}}. The display-text fields
        // are never included. org.json's put removes the key when the value is null, so a code
        // that was never set is left out of the body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject addressInfo = new JSONObject();
            addressInfo.put("country", country);
            addressInfo.put("area", area);
            addressInfo.put("province", province);
            addressInfo.put("city", city);
            addressInfo.put("addressText", addressText);

            jsonObject.put("address", addressInfo);
        } catch (JSONException e) {
            // Callers get null instead of a partial body and must check for it before sending.
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // Lists all nine fields, both codes and texts, which makes it useful for checking that a
        // parcel round trip kept every value.
        return "AddressBean{" +
                "country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", addressText='" + addressText + '\'' +
                ", cityText='" + cityText + '\'' +
                ", countryText='" + countryText + '\'' +
                ", areaText='" + areaText + '\'' +
                ", provinceText='" + provinceText + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: five code fields, then cityText, countryText, areaText, provinceText. It
        // must match the Parcel constructor exactly.
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.addressText);
        dest.writeString(this.cityText);
        dest.writeString(this.countryText);
        dest.writeString(this.areaText);
        dest.writeString(this.provinceText);
    }

    /**
     * Explicit no-arg constructor; declaring the Parcel constructor removes the implicit one. All
     * fields start null.
     */
    public AddressBean() {
    }

    /**
     * Reads strings positionally, so a mismatch with writeToParcel's order silently puts values
     * into the wrong fields.
     */
    protected AddressBean(Parcel in) {
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.addressText = in.readString();
        this.cityText = in.readString();
        this.countryText = in.readString();
        this.areaText = in.readString();
        this.provinceText = in.readString();
    }

    /**
     * Parcelable lookup point used to rebuild instances from a Parcel; newArray serves typed array
     * creation.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
