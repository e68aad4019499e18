/*
 * Parcelable holder for seventeen strings and two ints, so an instance can be written to and
 * rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * The two lists must therefore change together. Plain getters and setters expose each field for
 * building or reading an instance outside parceling.
 */
package com.ralsadex.bmcomm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配网成功复位信息
 */
public class SubDevRestInfo implements Parcelable {

    /**
     * All string fields start null with the no-arg constructor; null survives a parcel round trip
     * because Parcel.writeString and readString accept and return null.
     */
    private String bgColor;

    private String categoryCode;

    private String categoryName;

    private String childDevIcon;

    private String deviceName;

    /**
     * One of only two int fields; unlike the strings it defaults to 0, and a parcel round trip
     * returns 0 rather than null for an unset value.
     */
    private int deviceType;

    private int dmcParentid;

    private String explainBtText;

    private String explainIcon;

    private String mallIcon;

    private String resetBtText;

    private String resetContent1;

    private String resetContent2;

    private String resetIcon;

    private String scenarioIcon;

    private String smallDmcCode;

    private String smallDmcName;

    private String successIcon;

    private String typeName;


    /**
     * Getters and setters below do no checking or conversion; they only change what the next
     * writeToParcel call writes.
     */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChildDevIcon() {
        return childDevIcon;
    }

    public void setChildDevIcon(String childDevIcon) {
        this.childDevIcon = childDevIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDmcParentid() {
        return dmcParentid;
    }

    public void setDmcParentid(int dmcParentid) {
        this.dmcParentid = dmcParentid;
    }

    public String getExplainBtText() {
        return explainBtText;
    }

    public void setExplainBtText(String explainBtText) {
        this.explainBtText = explainBtText;
    }

    public String getExplainIcon() {
        return explainIcon;
    }

    public void setExplainIcon(String explainIcon) {
        this.explainIcon = explainIcon;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public void setMallIcon(String mallIcon) {
        this.mallIcon = mallIcon;
    }

    public String getResetBtText() {
        return resetBtText;
    }

    public void setResetBtText(String resetBtText) {
        this.resetBtText = resetBtText;
    }

    public String getResetContent1() {
        return resetContent1;
    }

    public void setResetContent1(String resetContent1) {
        this.resetContent1 = resetContent1;
    }

    public String getResetContent2() {
        return resetContent2;
    }

    public void setResetContent2(String resetContent2) {
        this.resetContent2 = resetContent2;
    }

    public String getResetIcon() {
        return resetIcon;
    }

    public void setResetIcon(String resetIcon) {
        this.resetIcon = resetIcon;
    }

    public String getScenarioIcon() {
        return scenarioIcon;
    }

    public void setScenarioIcon(String scenarioIcon) {
        this.scenarioIcon = scenarioIcon;
    }

    public String getSmallDmcCode() {
        return smallDmcCode;
    }

    public void setSmallDmcCode(String smallDmcCode) {
        this.smallDmcCode = smallDmcCode;
    }

    public String getSmallDmcName() {
        return smallDmcName;
    }

    public void setSmallDmcName(String smallDmcName) {
        this.smallDmcName = smallDmcName;
    }

    public String getSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(String successIcon) {
        this.successIcon = successIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit no-arg
     * constructor; it leaves every string null and both ints 0.
     */
    public SubDevRestInfo() {
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit never
     * needs to be set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings, then the two ints, then twelve more strings, and ignores flags; the
     * Parcel constructor must read exactly this sequence of types and fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeString(this.childDevIcon);
        dest.writeString(this.deviceName);
        // deviceType and dmcParentid sit sixth and seventh; moving these writes without moving the
        // matching readInt calls would make the reader take string data as ints.
        dest.writeInt(this.deviceType);
        dest.writeInt(this.dmcParentid);
        dest.writeString(this.explainBtText);
        dest.writeString(this.explainIcon);
        dest.writeString(this.mallIcon);
        dest.writeString(this.resetBtText);
        dest.writeString(this.resetContent1);
        dest.writeString(this.resetContent2);
        dest.writeString(this.resetIcon);
        dest.writeString(this.scenarioIcon);
        dest.writeString(this.smallDmcCode);
        dest.writeString(this.smallDmcName);
        dest.writeString(this.successIcon);
        dest.writeString(this.typeName);
    }

    /**
     * Rebuilds an instance from a parcel positioned at data written by writeToParcel, reading
     * fields in that same order. For example, if bgColor and categoryCode were swapped in only one
     * of the two methods, each would end up holding the other's value with no error raised.
     */
    protected SubDevRestInfo(Parcel in) {
        this.bgColor = in.readString();
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.childDevIcon = in.readString();
        this.deviceName = in.readString();
        // readInt here pairs with writeInt at the same position; reading a string instead would
        // misread the parcel from this point on.
        this.deviceType = in.readInt();
        this.dmcParentid = in.readInt();
        this.explainBtText = in.readString();
        this.explainIcon = in.readString();
        this.mallIcon = in.readString();
        this.resetBtText = in.readString();
        this.resetContent1 = in.readString();
        this.resetContent2 = in.readString();
        this.resetIcon = in.readString();
        this.scenarioIcon = in.readString();
        this.smallDmcCode = in.readString();
        this.smallDmcName = in.readString();
        this.successIcon = in.readString();
        this.typeName = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR on a Parcelable class to recreate
     * instances, so it must stay public, static and named as is.
     */
    public static final Creator<SubDevRestInfo> CREATOR = new Creator<SubDevRestInfo>() {
        @Override
        public SubDevRestInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in writeToParcel's order.
            return new SubDevRestInfo(source);
        }

        @Override
        public SubDevRestInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; filling them is left to
            // the caller.
            return new SubDevRestInfo[size];
        }
    };
}
