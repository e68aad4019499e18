package com.ralsadex.bmcomm.room.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app (plug-in) info of a device (table tb_appinfo), keyed by the device id.
 */
public class AppInfo implements Parcelable {
    private String productKey;
    private String deviceId;
    private String category;
    private String deviceType;
    private String productName;
    private String appType;
    private String packageName;
    private String params;
    private String eventAppParams;
    private String letAppVersion;
    private String letAppUrl;
    private String minAppVersion;
    private String maxAppVersion;
    private String minFirmwareVersion;
    private String maxFirmwareVersion;
    private int hasHighVersion;
    private List<SubApps> subApps;

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        productKey = in.readString();
        deviceId = in.readString();
        category = in.readString();
        deviceType = in.readString();
        productName = in.readString();
        appType = in.readString();
        packageName = in.readString();
        params = in.readString();
        eventAppParams = in.readString();
        letAppVersion = in.readString();
        letAppUrl = in.readString();
        minAppVersion = in.readString();
        maxAppVersion = in.readString();
        minFirmwareVersion = in.readString();
        maxFirmwareVersion = in.readString();
        hasHighVersion = in.readInt();
        subApps = new SubAppConverter().stringToObject(in.readString());
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productKey);
        dest.writeString(deviceId);
        dest.writeString(category);
        dest.writeString(deviceType);
        dest.writeString(productName);
        dest.writeString(appType);
        dest.writeString(packageName);
        dest.writeString(params);
        dest.writeString(eventAppParams);
        dest.writeString(letAppVersion);
        dest.writeString(letAppUrl);
        dest.writeString(minAppVersion);
        dest.writeString(maxAppVersion);
        dest.writeString(minFirmwareVersion);
        dest.writeString(maxFirmwareVersion);
        dest.writeInt(hasHighVersion);
        dest.writeString(new SubAppConverter().objectToString(subApps));
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getEventAppParams() {
        return eventAppParams;
    }

    public void setEventAppParams(String eventAppParams) {
        this.eventAppParams = eventAppParams;
    }

    public String getLetAppVersion() {
        return letAppVersion;
    }

    public void setLetAppVersion(String letAppVersion) {
        this.letAppVersion = letAppVersion;
    }

    public String getLetAppUrl() {
        return letAppUrl;
    }

    public void setLetAppUrl(String letAppUrl) {
        this.letAppUrl = letAppUrl;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public String getMaxAppVersion() {
        return maxAppVersion;
    }

    public void setMaxAppVersion(String maxAppVersion) {
        this.maxAppVersion = maxAppVersion;
    }

    public String getMinFirmwareVersion() {
        return minFirmwareVersion;
    }

    public void setMinFirmwareVersion(String minFirmwareVersion) {
        this.minFirmwareVersion = minFirmwareVersion;
    }

    public String getMaxFirmwareVersion() {
        return maxFirmwareVersion;
    }

    public void setMaxFirmwareVersion(String maxFirmwareVersion) {
        this.maxFirmwareVersion = maxFirmwareVersion;
    }

    public int getHasHighVersion() {
        return hasHighVersion;
    }

    public void setHasHighVersion(int hasHighVersion) {
        this.hasHighVersion = hasHighVersion;
    }

    public List<SubApps> getSubApps() {
        return subApps;
    }

    public void setSubApps(List<SubApps> subApps) {
        this.subApps = subApps;
    }

    /** A sub app (an H5 package) of the device's app. */
    public static class SubApps {
        private String subPackageName;
        private String subVersion;
        private String subUrl;

        public String getSubPackageName() {
            return subPackageName;
        }

        public String getSubVersion() {
            return subVersion;
        }

        public String getSubUrl() {
            return subUrl;
        }
    }

    /** The sub apps as a JSON column. */
    public static class SubAppConverter {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public String objectToString(List<SubApps> value) {
            return value == null ? null : GSON.toJson(value);
        }

        @TypeConverter
        public List<SubApps> stringToObject(String value) {
            if (value == null) {
                return null;
            }
            return GSON.fromJson(value, new TypeToken<List<SubApps>>() { }.getType());
        }
    }
}
