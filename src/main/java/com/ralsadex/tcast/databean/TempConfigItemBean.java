/*
 * Holds one content-source configuration: country, source id, API domain, two resolutions,
 * language and license id. The fields come from JSON, from two preset constructors, or from a
 * "+"-joined string. toString writes that string and newInstanceByString reads it back. Parcel
 * reading and writing use the same seven-field order.
 */
package com.ralsadex.tcast.databean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.codehaus.jackson.annotate.JsonProperty;

public class TempConfigItemBean implements Parcelable {

    @JsonProperty("countryCode")
    private String countryCode;
    @JsonProperty("sourceId")
    private String sourceId;
    @JsonProperty("domainName")
    private String domainName;
    @JsonProperty("selectionResolution")
    private String selectionResolution;
    @JsonProperty("otherResolution")
    private String otherResolution;
    @JsonProperty("language")
    private String language;

    /**
     * This accessor sits above its field, but it is otherwise the same as the other getters and
     * setters.
     */
    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    @JsonProperty("licenseId")
    private String licenseId;

    public static final Creator<TempConfigItemBean> CREATOR = new Creator<TempConfigItemBean>() {
        @Override
        public TempConfigItemBean createFromParcel(Parcel in) {
            return new TempConfigItemBean(in);
        }

        @Override
        public TempConfigItemBean[] newArray(int size) {
            return new TempConfigItemBean[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getSelectionResolution() {
        return selectionResolution;
    }

    public void setSelectionResolution(String selectionResolution) {
        this.selectionResolution = selectionResolution;
    }

    public String getOtherResolution() {
        return otherResolution;
    }

    public void setOtherResolution(String otherResolution) {
        this.otherResolution = otherResolution;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * This is the key under which the config is stored.
     */
    public static final  String PREFERENCE_ID = "source_config";
    /**
     * The defaults are the CN preset with language "zh". newInstanceByString keeps them when its
     * input cannot be split into seven parts.
     */
    public TempConfigItemBean(){
        this.countryCode = "CN";
        this.sourceId = "9";
        this.domainName = "https://media-api.example/tmop-api/";
        this.selectionResolution = "722*354";
        this.otherResolution = "770*1080";
        this.language = "zh";
        this.licenseId = "9_4";
    }
    /**
     * Any value other than "zh", including null, takes the US preset. Neither branch assigns
     * language.
     */
    public TempConfigItemBean(String language){
        if("zh".equals(language)){
            this.countryCode = "CN";
            this.sourceId = "9";
            this.domainName = "https://media-api.example/tmop-api/";
            this.selectionResolution = "722*354";
            this.otherResolution = "770*1080";
            this.licenseId = "9_4";
        }else{
            this.countryCode = "US";
            this.sourceId = "41";
            this.domainName = "http://ores.vod.example:8081/tmop-oversea-webapp/";
            this.selectionResolution = "640*360";
            this.otherResolution = "640*360";
        }
    }

    @Override
    public String toString() {
        // The field order here must match the indexes in newInstanceByString. A null field is
        // written as the text "null".
        return countryCode+"+"+sourceId+"+"+domainName+"+"+selectionResolution+"+"+otherResolution+"+"+language+"+"+licenseId;
    }

    public static TempConfigItemBean newInstanceByString(String stringData){
        TempConfigItemBean data = new TempConfigItemBean();
        // The "+" is bracketed so split treats it as a literal. Under String.split, trailing empty
        // pieces are dropped, so an empty licenseId leaves 6 parts and every field keeps its
        // default. A "+" inside domainName would give 8 parts.
        String[] strings = stringData.split("[+]");
        Log.i("cfgdebug","strings.length = "+strings.length);
        if(strings.length == 7){
            data.setCountryCode(strings[0]);
            data.setSourceId(strings[1]);
            data.setDomainName(strings[2]);
            data.setSelectionResolution(strings[3]);
            data.setOtherResolution(strings[4]);
            data.setLanguage(strings[5]);
            data.setLicenseId(strings[6]);
        }

        return data;
    }

    /**
     * The width and height are parsed from text such as "640*360", which gives 640 > 360, so true.
     * "770*1080" gives false. A null or malformed value falls back to 3 by 4, which is false.
     * Non-numeric parts make parseInt throw NumberFormatException.
     */
    public boolean isOtherHorizontal(){
        int x = 3;
        int y = 4;
        if(otherResolution != null) {
            String[] string = otherResolution.split("[*]");
            if (string.length == 2) {
                x = Integer.parseInt(string[0]);
                y = Integer.parseInt(string[1]);
            }
        }
        return x > y;
    }

    public boolean overSea(){
        // This returns true for every country code except "CN", including null.
        return !("CN".equals(countryCode));
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every field after that point.
     */
    protected TempConfigItemBean(Parcel in) {
        countryCode = in.readString();
        sourceId = in.readString();
        domainName = in.readString();
        selectionResolution = in.readString();
        otherResolution = in.readString();
        language = in.readString();
        licenseId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCode);
        parcel.writeString(sourceId);
        parcel.writeString(domainName);
        parcel.writeString(selectionResolution);
        parcel.writeString(otherResolution);
        parcel.writeString(language);
        parcel.writeString(licenseId);
    }
}
