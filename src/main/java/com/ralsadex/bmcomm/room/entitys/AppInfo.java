package com.ralsadex.bmcomm.room.entitys;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app (plug-in) info of a device (table tb_appinfo), keyed by the device id.
 */
public class AppInfo {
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
    private List<String> subApps;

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

    public List<String> getSubApps() {
        return subApps;
    }

    public void setSubApps(List<String> subApps) {
        this.subApps = subApps;
    }

    /** The sub apps as a JSON column. */
    public static class SubAppConverter {
        private static final Gson GSON = new Gson();

        @TypeConverter
        public String objectToString(List<String> value) {
            return value == null ? null : GSON.toJson(value);
        }

        @TypeConverter
        public List<String> stringToObject(String value) {
            if (value == null) {
                return null;
            }
            return GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
        }
    }
}
